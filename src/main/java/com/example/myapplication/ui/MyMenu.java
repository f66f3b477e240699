package com.example.myapplication.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.bean.Tool;

/**
 * One item of the home function menu: the tool's icon over its name. An icon with no drawable of
 * that name shows the default one.
 */
public class MyMenu extends LinearLayout {
    public Tool tool;

    public MyMenu(Context context, Tool tool) {
        super(context);
        this.tool = tool;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        int res = getResources().getIdentifier(tool.getIcon(), "drawable", context.getPackageName());
        icon.setImageResource(res != 0 ? res : R.drawable.zqzs_menu_icon);
        addView(icon);
        TextView name = new TextView(context);
        name.setText(tool.getModuleName());
        name.setGravity(Gravity.CENTER);
        addView(name);
    }

    public String getIcon() {
        return tool.getIcon();
    }
}
