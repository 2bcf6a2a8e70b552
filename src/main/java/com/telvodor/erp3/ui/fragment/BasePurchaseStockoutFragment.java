/*
 * Form for choosing provider, flag and logistics and for entering contact, fee and remark details
 * for a purchase-return stock-out. After the views are bound, it loads flags, then providers, then
 * calls the logistics hook. Each step starts from the done callback of the previous request, so
 * the spinners fill in that order. Each spinner list gets fixed entries added ahead of the server
 * data. A checkbox shows or hides the extra-info section.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_return_goods_out_select)
public class BasePurchaseStockoutFragment extends BaseFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.provider)
    Spinner mProvider;

    @ViewById(R.id.flag)
    Spinner mFlag;

    @ViewById(R.id.logistics)
    Spinner mLogistics;

    @ViewById(R.id.contact)
    EditText mContact;

    @ViewById(R.id.mobile)
    EditText mMobile;

    @ViewById(R.id.address)
    EditText mAddress;

    @ViewById(R.id.post_fee)
    EditText mPostFee;

    @ViewById(R.id.other_fee)
    EditText mOtherFee;

    @ViewById(R.id.remarks)
    EditText mRemarks;

    @ViewById(R.id.other_info)
    View mOtherMOreView;

    @ViewById(R.id.defect)
    CheckBox isDefect;

    @ViewById(R.id.logistics_no)
    EditText mLogisticsNo;

    @ViewById(R.id.choose_every)
    RadioButton chooseEvery;

    @ViewById(R.id.choose_first)
    RadioButton mRbChooseFirst;

    /**
     * Positions 0 and 1 hold fixed entries with ids 0 and -1, and server providers follow from
     * position 2.
     */
    List<ProviderInfo> providerList;

    /**
     * Position 0 is a fixed entry with id 0, followed by any flags from the server.
     */
    List<Flag> flagList;

    List<Logistics> logisticsList;


    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        getInfo();
    }

    @CheckedChange(R.id.show_more)
    void showmoreCheck(boolean isCheck) {
        // GONE is used so that the collapsed section takes no layout space.
        mOtherMOreView.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }


    public void getInfo(){
        api().base().queryFlagsByName("return")
                .done(flags -> {
                    // Providers start loading only after the flags arrive, which chains the two
                    // requests.
                    getProviderInfo();
                    Flag flag = new Flag();
                    flag.setFlagId(0);
                    flag.setFlagName("无标记");

                    if(flags != null && flags.size() >0){
                        flagList = flags;
                        // The server list itself is changed and kept, with the id-0 entry inserted
                        // first so it becomes the spinner's initial selection.
                        flags.add(0,flag);
                    }else {
                        // A null or empty result gives an immutable one-item list that holds only
                        // the id-0 entry.
                        flagList = Collections.singletonList(flag);
                    }

                    mFlag.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                            flagList));
                });
    }

    /**
     * Empty hook that runs after providers load; a subclass can fill the logistics spinner here.
     */
    public void getLogisticsInfo() {
    }

    public void getProviderInfo(){
        api().base().listProviders()
                .done(providers -> {
                    getLogisticsInfo();
                    ProviderInfo info = new ProviderInfo();
                    info.setProviderId(0);
                    info.setProviderName("无");
                    ProviderInfo pro = new ProviderInfo();
                    pro.setProviderId(-1);
                    pro.setProviderName("与首次扫描相同");

                    // Both branches put the id-0 entry first and the id -1 entry second; for
                    // example, providers [A, B] become [id 0, id -1, A, B].
                    if(providers == null || providers.size() == 0){
                        List<ProviderInfo> list = new ArrayList<>();
                        list.add(0,info);
                        list.add(1,pro);
                        providerList = list;

                        mProvider.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                                providerList));
                    }else {
                        providerList = providers;
                        providers.add(0,info);
                        providers.add(1,pro);

                        mProvider.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                                providerList));
                    }
                });
    }

    public void clearView() {
        // Resets only these six text fields; the spinners, defect box, logistics number and radio
        // buttons keep their state.
        mContact.setText("");
        mMobile.setText("");
        mAddress.setText("");
        mPostFee.setText("");
        mOtherFee.setText("");
        mRemarks.setText("");
    }
}
