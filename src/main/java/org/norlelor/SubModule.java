package org.norlelor;

import com.pc.norlelor.modulelist.ModuleList;

/**
 * 启动时根据模块列表创建并设置子模块的模块。
 */
public class SubModule extends com.pc.norlelor.module.framework.Module {

    private ModuleList MODULE_LIST;

    public SubModule(ModuleList moduleList) {
        this.MODULE_LIST = moduleList;
    }

    @Override
    public void onLaunch() {
        // With no list given at construction, launch leaves the submodules unset.
        if (MODULE_LIST != null) {
            // This local shadows the field, so the field is read as this.MODULE_LIST.
            final com.pc.norlelor.module.framework.Module[] MODULE_LIST = ModuleMap.createModuleList(this.MODULE_LIST);
            setSubmodules(MODULE_LIST);
        }
    }
}
