/*
 * On launch, builds this module's submodules from the list given at construction via ModuleMap,
 * skipping that step when the list is null.
 */
package org.norlelor;

import com.pc.norlelor.module.framework.Module;
import com.pc.norlelor.modulelist.ModuleList;

/**
 * 启动时根据模块列表创建并设置子模块的模块。
 */
public class SubModule extends Module {

    /**
     * Kept only for use at launch; the constructor accepts null.
     */
    private ModuleList moduleList;

    public SubModule(ModuleList moduleList) {
        this.moduleList = moduleList;
    }

    @Override
    public void onLaunch() {
        if (moduleList != null) {
            setSubmodules(ModuleMap.createModuleList(moduleList));
        }
    }
}
