/*
 * Lets the user pick a packing box and returns its spec id and name. The box list is fetched from
 * the server on open and on refresh, with no local cache. A free-packing entry with spec id 0 is
 * always added at the end of the fetched list.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.PackBox;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_object_select)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectPackBoxActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.listview)
    ListView mListView;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("分装箱选择");

        refreshPackBoxList();
    }

    @ItemClick(R.id.listview)
    void onSelectPackBox(PackBox packBox) {
        Intent data = new Intent();
        // For the appended free-packing entry, box_id is 0, so callers can tell it apart from a
        // real box.
        data.putExtra("box_id", packBox.getSpecId());
        data.putExtra("box_name", packBox.getName());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 0, "刷新").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        refreshPackBoxList();
        return super.onOptionsItemSelected(item);
    }

    private void refreshPackBoxList() {
        // boxList must be a modifiable list, since the extra entry is added to it in place.
        api().other().listAllPackBoxes().done(boxList -> {

            // Built locally and never sent to the server; its spec id 0 marks it as the custom
            // choice.
            PackBox customBox = new PackBox();
            customBox.setSpecId(0);
            customBox.setName("自由装箱");
            boxList.add(customBox);

            mListView.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, boxList));
        });
    }
}
