/*
 * Lets the user pick a start and an end stop from fixed lists, then opens the result screen for
 * that pair. Each of the two button handlers shows a list dialog and writes the chosen entry onto
 * the matching button's text, so the buttons themselves hold the current selection. The search
 * handler reads those button texts back and passes them as the "qidian" and "zhong" extras to
 * SchoolbusResultActivity.
 */
package com.norlelor.schoolbus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SchoolbusActivity extends Activity
{

	private Button search;
	private Button start;
	private Button end;
	/**
	 * Choices for the start dialog; the index picked in the dialog maps straight back into this
	 * array, so its order is exactly what the dialog shows.
	 */
	private static final CharSequence[] StartStations = { "下沙校区2号门", "教工路校区",
			"下沙校区凯旋门", "钱江湾西门", "下沙校区图书馆", "金沙港" , "吴山广场宏冠大酒店门口", "和平广场", "西城广场桂花城", "中河中路联桥公交站", "体育场路浙报对面", "体育场路口", "闸弄口公交站", "红石板公交站", "文晖大桥东公交站", "B2三坝站(文鼎苑)", "古墩路星洲路口", "骆家庄公交站" , "雅士苑","西斗门","西城广场桂花城","南都德嘉西门","文二路丰潭路口公交站","文二西路东口公交站","节能公司门口","博士楼","求智社区门口","闸弄口新村","大唐新村" , "西溪数码港", "杭高公交站", "三坝","高教新村","益乐路口","古翠路口","文二西路竞舟路口","九莲新村","古荡新村西公交站","文三西路丰潭路口" , "府苑新村","枫华府第","公交总公司","武林门","浙大西溪校区","庆丰村","花园村","学院路文二路口"};
	/**
	 * Choices for the end dialog; same entries as StartStations with the first two swapped, so
	 * each dialog lists a different stop first.
	 */
	private static final CharSequence[] EndStations = { "教工路校区", "下沙校区2号门",
			"下沙校区凯旋门", "钱江湾西门","下沙校区图书馆", "金沙港" , "吴山广场宏冠大酒店门口", "和平广场", "西城广场桂花城", "中河中路联桥公交站", "体育场路浙报对面", "体育场路口", "闸弄口公交站", "红石板公交站", "文晖大桥东公交站", "B2三坝站(文鼎苑)", "古墩路星洲路口", "骆家庄公交站" , "雅士苑","西斗门","西城广场桂花城","南都德嘉西门","文二路丰潭路口公交站","文二西路东口公交站","节能公司门口","博士楼","求智社区门口","闸弄口新村","大唐新村" , "西溪数码港", "杭高公交站", "三坝","高教新村","益乐路口","古翠路口","文二西路竞舟路口","九莲新村","古荡新村西公交站","文三西路丰潭路口" , "府苑新村","枫华府第","公交总公司","武林门","浙大西溪校区","庆丰村","花园村","学院路文二路口"};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schoolbus);
		search = (Button) findViewById(R.id.search);
		start = (Button) findViewById(R.id.start);
		end = (Button) findViewById(R.id.end);
	}

	public void onStartButton(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(SchoolbusActivity.this);
		builder.setTitle("请选择起点站").setItems(StartStations,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// which is the index of the tapped row, valid here because the dialog was
						// built from this same array.
						start.setText(StartStations[which]);
					}
				});
		builder.create().show();
	}

	public void onStartButton1(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(SchoolbusActivity.this);
		builder.setTitle("请选择終点站").setItems(EndStations, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				end.setText(EndStations[which]);
			}
		});
		builder.create().show();
	}

	public void onClickSearch(View v)
	{
		showSearchResult();
	}

	private void showSearchResult()
	{
		TextView qidian = (TextView) findViewById(R.id.start);
		TextView zhong = (TextView) findViewById(R.id.end);

		Intent intent = new Intent(this, SchoolbusResultActivity.class);
		// Sends whatever text the button currently shows, even if no dialog choice was ever made.
		intent.putExtra("qidian", qidian.getText());
		intent.putExtra("zhong", zhong.getText());
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_schoolbus, menu);
		return true;
	}
}
