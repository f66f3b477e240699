/*
 * Lets the user pick an area by walking down a tree one level at a time, then returns the choice
 * to the caller with result code 1035. areaList is the path shown in the top tab list and ends in
 * a placeholder for the level still to be chosen. levelLists keeps the options loaded for each
 * path slot, and items is what the lower list shows. A tap in the lower list trims both lists back
 * to the current level and appends the choice. If that choice allows going deeper, it also asks
 * the presenter for its children, whose reply arrives in onSuccess and is appended as the next
 * level. When the caller passes an id path, onSuccess replays it one level per reply.
 */
package com.hc.isee.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityAreaChooseBinding;
import com.hc.isee.home.bean.AreaBean;
import com.hc.isee.home.bean.AreaIdBean;
import com.hc.isee.util.LogDebug;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import app.adapter.AreaIdAdapter;
import app.adapter.AreaSelectAdapter;
import app.home.presenter.HomeEnterPresenter;

import java.util.ArrayList;
import java.util.List;

public class AreaChooseActivity extends BaseActivity {

    public AreaSelectAdapter tabAdapter;
    public AreaIdAdapter listAdapter;
    public HomeEnterPresenter presenter;
    public ActivityAreaChooseBinding binding;

    /**
     * Handed to listAdapter, so it is cleared and refilled in place rather than replaced, or the
     * adapter would keep showing the old list.
     */
    public List<AreaIdBean> items;
    /**
     * Index k holds the options for path slot k; index 0 is the root alone, and every loadArea
     * reply is appended at the end.
     */
    public List<List<AreaIdBean>> levelLists;
    /**
     * Handed to tabAdapter; slot 0 is the root, and the last slot is an empty-id placeholder while
     * a deeper level is still open.
     */
    public List<AreaIdBean> areaList;
    public List<AreaIdBean> firstLevelList;
    /**
     * Id path to replay, read from the caller; it is cleared on the first tap in the lower list,
     * which ends the replay.
     */
    public ArrayList<String> areaIds;

    /**
     * The current selection returned by the confirm button; lvl is kept as text and parsed there.
     */
    public String areaId="1",areaName,lvl="2";
    /**
     * level is the areaList index of the selected tab; hierarchy comes from the caller and
     * defaults to 0.
     */
    public int level=1,hierarchy;
    /**
     * hints[k-1] labels slot k, so the four entries cover slots 1 to 4.
     */
    public String[] hints={"请选择分公司","请选择分局","请选择支局","请选择片区"};
    @Override
    public AbstractMvpPersenter createPresenter() {
        // Kept in a field so the click listeners and onSuccess can call loadArea on it.
        presenter = new HomeEnterPresenter();
        return presenter;
    }

    @Override
    public void init() {
        areaIds = getIntent().getStringArrayListExtra("areaIds");
        areaId = getIntent().getStringExtra("areaId");
        areaName = getIntent().getStringExtra("areaName");
        hierarchy=getIntent().getIntExtra("hierarchy",0);

        // Root of the path with id "1", the same id loadData asks children for; allowTransfer lets
        // it open a deeper level.
        AreaIdBean topAreaIdBean = new AreaIdBean();
        topAreaIdBean.setAreaId("1");
        topAreaIdBean.setAreaName("浙江");
        topAreaIdBean.setLvl(2);
        topAreaIdBean.setAllowTransfer(true);

        // Placeholder slot with an empty id; it is labelled by hints[0] because it is slot 1.
        AreaIdBean areaId2 = new AreaIdBean();
        areaId2.setAreaId("");
        areaId2.setAreaName(hints[0]);
        areaList = new ArrayList<>();
        areaList.add(topAreaIdBean);
        areaList.add(areaId2);

        items = new ArrayList<>();
        firstLevelList=new ArrayList<>();
        firstLevelList.add(topAreaIdBean);
        levelLists=new ArrayList<>();
        // With only the root in levelLists[0], tab 0 shows just the root; the root's children
        // arrive later as levelLists[1].
        levelLists.add(firstLevelList);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityAreaChooseBinding) bindContentView(R.layout.activity_area_choose);

        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));

        binding.titleBar.rightText.setText("搜索");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);

        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabAdapter = new AreaSelectAdapter(this, areaList);
        // A name passed by the caller selects the matching tab; otherwise the selection falls back
        // to the root and the first placeholder is highlighted.
        if (areaName!=null&&!areaName.equals("")){
            tabAdapter.setSelectedName(areaName);
        }else {
            areaId="1";
            areaName="浙江";
            tabAdapter.setSelectedName(hints[0]);
        }

        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects path ids up to the selected tab, for example areaList [root, C,
                // placeholder] with level 1 gives ["1", C's id]. If areaList has no slot at level,
                // the list stays empty.
                ArrayList<String> ids = new ArrayList<>();
                if (areaList!=null&&areaList.size()>level){
                    for (int i=0;i<=level;i++){
                        ids.add(areaList.get(i).getAreaId());
                    }
                }
                // Worked case: hierarchy 4 and lvl "2" give 2 < 3, so the toast shows and nothing
                // is returned; lvl "3" or "0" passes. With the default hierarchy 0 the limit is
                // -1.
                if (Integer.valueOf(lvl)!=0&&Integer.valueOf(lvl)<hierarchy-1){
                    Toast.makeText(AreaChooseActivity.this,"没有权限",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("areaId",areaId);
                    intent.putExtra("areaName",areaName);
                    intent.putExtra("lvl",lvl);
                    intent.putStringArrayListExtra("areaIds",ids);
                    setResult(1035,intent);
                    finish();
                }
            }
        });

        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AreaChooseActivity.this, AreaSearchActivity.class);
                // Request 104; onActivityResult acts on result code 1035 without checking which
                // request it answers.
                startActivityForResult(intent,104);
            }
        });

        binding.topListView.setAdapter(tabAdapter);

        tabAdapter.setOnItemSelectListener(new AreaSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                // Acts only while a passed id path is still being replayed; once a tap clears
                // areaIds this listener does nothing.
                if (areaIds!=null&&!areaIds.isEmpty()){
                    level=position;
                    if (position==0){
                        areaId="1";
                        areaName="浙江";
                        lvl="2";
                        items.clear();
                        items.addAll(levelLists.get(0));
                        listAdapter.setSelectedId("1");
                        listAdapter.notifyDataSetChanged();
                    }else {
                        areaId=areaList.get(position).getAreaId();
                        areaName=areaList.get(position).getAreaName();
                        lvl=String.valueOf(areaList.get(position).getLvl());
                        items.clear();
                        items.addAll(levelLists.get(position));
                        listAdapter.setSelectedId(areaList.get(position).getAreaId());
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        binding.topListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Fetched first, so a tab whose level has not been loaded yet throws before
                    // level or the lists change, and the catch below only logs it.
                    List<AreaIdBean> levelItems = levelLists.get(position);
                    level = position;
                    if (position==0){
                        areaId="1";
                        areaName="浙江";
                        lvl="2";
                        items.clear();
                        items.addAll(levelLists.get(0));
                        listAdapter.setSelectedId("1");
                        listAdapter.notifyDataSetChanged();
                    }else {
                        areaId=areaList.get(position).getAreaId();
                        areaName=areaList.get(position).getAreaName();
                        lvl=String.valueOf(areaList.get(position).getLvl());
                        items.clear();
                        items.addAll(levelItems);
                        listAdapter.setSelectedId(areaList.get(position).getAreaId());
                        listAdapter.notifyDataSetChanged();
                    }
                    tabAdapter.setSelectedName(areaList.get(position).getAreaName());
                    tabAdapter.notifyDataSetChanged();

                    // Tab k shows the options for slot k, so its prompt is hints[k-1]; tab 0 gets
                    // a general prompt.
                    if (level==0){
                        binding.infoText.setText("请选择");
                    }else {
                        binding.infoText.setText(hints[level-1]);
                    }

                } catch (Exception e) {
                    LogDebug.e(e.toString());
                }
            }
        });

        // Created after the listeners above are registered, which is fine because they only run on
        // later user input.
        listAdapter = new AreaIdAdapter(this, items);
        binding.areaListView.setAdapter(listAdapter);
        binding.areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the passed path stops the replay in onSuccess, since every replay
                // branch needs areaIds to hold at least two ids.
                if (areaIds != null) {
                    areaIds.clear();
                }
                AreaIdBean bean = (AreaIdBean) listAdapter.getItems().get(position);
                areaId=bean.getAreaId();
                areaName=bean.getAreaName();
                lvl=String.valueOf(bean.getLvl());
                // drop every level below the one currently selected
                for (int i = levelLists.size()-1; i > level; i--) {
                    levelLists.remove(i);
                }
                // Keeps only slots 0 to level-1 of the path, the ancestors of the list that was
                // tapped.
                for (int i = areaList.size()-1; i >=level; i--) {
                    areaList.remove(i);
                }

                // If the tapped bean has the same lvl as the entry now last in the path, the
                // bean is a sibling of that entry and takes its place.
                if (!areaList.isEmpty()) {
                    if (bean.getLvl()==areaList.get(areaList.size()-1).getLvl()) {
                        areaList.remove(areaList.size()-1);
                    }
                }
                // Worked case: areaList [root, placeholder], level 1, tap C. Trimming leaves
                // [root], root and C differ in lvl, and C is appended, giving [root, C].
                areaList.add(bean);

                // The size limit keeps hints[areaList.size()-1] within indexes 0 to 3. A choice
                // that cannot go deeper becomes the last slot and is marked in the lower list
                // instead.
                if (bean.isAllowTransfer()&&areaList.size()<=4){
                    AreaIdBean areaId = new AreaIdBean();
                    areaId.setAreaId("");
                    areaId.setAreaName(hints[areaList.size()-1]);
                    areaList.add(areaId);
                    // After the trim, levelLists has level+1 entries, so this reply is appended at
                    // the index of the new placeholder slot.
                    presenter.loadArea(AreaChooseActivity.this, bean.getAreaId());
                }else {
                    listAdapter.setSelectedId(bean.getAreaId());
                    listAdapter.notifyDataSetChanged();
                }
                // The selected tab moves to the last slot, either the new placeholder or the final
                // choice.
                level = areaList.size()-1;
                tabAdapter.setSelectedName(areaList.get(level).getAreaName());
                tabAdapter.notifyDataSetChanged();
                if (level==0){
                    binding.infoText.setText("请选择");
                }else {
                    binding.infoText.setText(hints[level-1]);
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Asks for the root's children; the reply becomes levelLists[1] and may start the replay
        // of a passed path.
        presenter.loadArea(this, "1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns 1035 like this screen does; its area is passed on as it is.
        if (resultCode == 1035) {
            // A 1035 result without data is ignored and this screen stays open.
            if(data!=null){
                setResult(1035,data);
                finish();
            }
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof AreaBean) {
            AreaBean bean = (AreaBean) o;
            // The visible list always switches to the newest result. A null item list leaves it
            // empty, and an empty list is appended to levelLists.
            items.clear();
            if (bean.getItems() == null) {
                listAdapter.notifyDataSetChanged();
                levelLists.add(new ArrayList<AreaIdBean>());
            } else {
                items.addAll(bean.getItems());
                listAdapter.notifyDataSetChanged();
                levelLists.add(bean.getItems());
                // levelLists grew, so the tab list is refreshed even when no replay step follows.
                tabAdapter.notifyDataSetChanged();
                // restore the previously chosen path level by level from the passed area ids
                if (areaIds != null) {
                    // Worked case: areaIds ["1", A, B] and the first reply. levelLists has 2
                    // entries, so the items are searched for A, which replaces the placeholder at
                    // areaList[1].
                    if (levelLists.size()==2&&areaIds.size()>=2){
                        for (int i = 0; i < bean.getItems().size(); i++) {
                            if (bean.getItems().get(i).getAreaId().equals(areaIds.get(1))) {
                                // Slot 1 holds the placeholder added in init, so it is swapped for
                                // the matching item.
                                areaList.remove(1);
                                areaList.add(bean.getItems().get(i));
                                if (bean.getItems().get(i).isAllowTransfer()){
                                    AreaIdBean areaId = new AreaIdBean();
                                    areaId.setAreaId("");
                                    areaId.setAreaName(hints[areaList.size()-1]);
                                    areaList.add(areaId);
                                    // Loading the matched item's children produces the next reply,
                                    // which continues the replay one slot deeper.
                                    presenter.loadArea(AreaChooseActivity.this, areaIds.get(1));
                                }
                                level = areaList.size()-1;
                                tabAdapter.notifyDataSetChanged();
                                if (level==0){
                                    binding.infoText.setText("请选择");
                                }else {
                                    binding.infoText.setText(hints[level-1]);
                                }
                                // Stops at the first match; if nothing matches, the placeholder
                                // stays and the replay ends.
                                return;
                            }
                        }
                    } else if (levelLists.size()==3&&areaIds.size()>=3){
                        for (int i = 0; i < bean.getItems().size(); i++) {
                            if (bean.getItems().get(i).getAreaId().equals(areaIds.get(2))) {
                                areaList.remove(2);
                                areaList.add(bean.getItems().get(i));
                                if (bean.getItems().get(i).isAllowTransfer()){
                                    AreaIdBean areaId = new AreaIdBean();
                                    areaId.setAreaId("");
                                    areaId.setAreaName(hints[areaList.size()-1]);
                                    areaList.add(areaId);
                                    presenter.loadArea(AreaChooseActivity.this, areaIds.get(2));
                                }
                                level =  areaList.size()-1;
                                tabAdapter.notifyDataSetChanged();
                                if (level==0){
                                    binding.infoText.setText("请选择");
                                }else {
                                    binding.infoText.setText(hints[level-1]);
                                }
                                return;
                            }
                        }
                    } else if (levelLists.size()==4&&areaIds.size()>=4){
                        for (int i = 0; i < bean.getItems().size(); i++) {
                            if (bean.getItems().get(i).getAreaId().equals(areaIds.get(3))) {
                                areaList.remove(3);
                                areaList.add(bean.getItems().get(i));
                                if (bean.getItems().get(i).isAllowTransfer()){
                                    AreaIdBean areaId = new AreaIdBean();
                                    areaId.setAreaId("");
                                    areaId.setAreaName(hints[areaList.size()-1]);
                                    areaList.add(areaId);
                                    presenter.loadArea(AreaChooseActivity.this, areaIds.get(3));
                                }
                                level = areaList.size()-1;
                                tabAdapter.notifyDataSetChanged();
                                if (level==0){
                                    binding.infoText.setText("请选择");
                                }else {
                                    binding.infoText.setText(hints[level-1]);
                                }
                                return;
                            }
                        }
                    } else if (levelLists.size()==5&&areaIds.size()>=5){
                        for (int i = 0; i < bean.getItems().size(); i++) {
                            if (bean.getItems().get(i).getAreaId().equals(areaIds.get(4))) {
                                areaList.remove(4);
                                areaList.add(bean.getItems().get(i));
                                level = areaList.size()-1;
                                tabAdapter.notifyDataSetChanged();
                                if (level==0){
                                    binding.infoText.setText("请选择");
                                }else {
                                    binding.infoText.setText(hints[level-1]);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
