/*
 * Collects the receiver and shipping details for a new order and passes them on to the
 * goods-selection step. Province, city and district records are loaded from a bundled JSON asset
 * and grouped into the nested lists that a three-level options picker needs. The picked ids are
 * recorded. A customer chosen in another activity can fill the receiver fields and ids instead.
 * The chosen logistics company is kept in the preference store, so later visits start with it.
 * goFragment checks that every id and text field is set, then builds a TradeInfoVo and replaces
 * this fragment with the goods fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.City;
import com.telvodor.erp3.local.District;
import com.telvodor.erp3.local.Province;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.SelectLogisticsActivity_;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 订单录入 选择收货地址
 */
@EFragment(R.layout.fragment_order_make_select_customer)
public class MakeOrderSelectAdressFragment extends BaseGoodsFragment {
    /**
     * Order type from the fragment arguments. A value of 2 shows the customer chooser row and
     * hides the tag title. The value is forwarded unchanged to the goods fragment.
     */
    @FragmentArg
    int mType;
    PreferenceStore mCache;
    ArrayList<Province> provinceList = new ArrayList<>();
    /**
     * Indexed like provinceList: entry i holds the cities of province i, as filled by getShowList.
     */
    ArrayList<List<City>> cityList = new ArrayList<>();
    /**
     * Entry [i][j] holds the districts of city j of province i. An inner list is empty when that
     * city has no districts.
     */
    ArrayList<List<List<District>>> districtList = new ArrayList<>();
    @ViewById(R.id.tv_address_area)
    TextView tvAddressArea;
    @ViewById(R.id.ll_address_area)
    LinearLayout llAddressArea;
    @ViewById(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @ViewById(R.id.et_tel_no)
    EditText etTelNo;
    @ViewById(R.id.et_receiver_name)
    EditText etReceiverName;
    @ViewById(R.id.et_address_info)
    EditText etAddressInfo;
    @ViewById(R.id.et_logistics_price)
    EditText etLogisticsPrice;
    /**
     * Receiver area ids, set either by the picker or by a chosen customer. Zero means not chosen,
     * and goFragment rejects it.
     */
    private int mProvinceId;
    private int mCityId;
    private int mDistrictId;
    @ViewById(R.id.ll_choose_customer)
    LinearLayout llChooseCustomer;
    @ViewById(R.id.tv_tag_title)
    TextView tvTagTitle;
    @ViewById(R.id.tv_customer_info)
    TextView tvCustomerInfo;
    /**
     * Zero until a company is picked or restored from the preference store.
     */
    private int mLogisticsId;
    /**
     * Postage parsed at the last submit. onResume uses it to refill an empty price field.
     */
    private int mPostCount;
    /**
     * Replaced in onInitUI by a placeholder with id 0 when null, so onAddressPicked can always
     * call setArea on it.
     */
    CustomerDto mCustomer;
    OptionsPickerView pvOptions;
    /**
     * Flat lists parsed from the asset. getShowList groups them by parent id.
     */
    List<City> cities;
    List<District> district;
    /**
     * Scratch list that getShowList rebuilds for each province it groups.
     */
    List<List<District>> districts;
    /**
     * True between onPause and onResume. While it is set, picker selections are ignored and a
     * newly built picker is not shown.
     */
    boolean isFinish = false;

    /**
     * Runs once the views are bound. It sets row visibility from mType, ensures a customer object
     * exists, restores the cached logistics choice and loads the flat area lists.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.make_order));

        new Province();

        mCache = PreferenceStore.getInstance();

        llChooseCustomer.setVisibility(mType == 2? View.VISIBLE: View.GONE);
        tvTagTitle.setVisibility(mType == 2? View.GONE: View.VISIBLE);

        if (mCustomer == null) {
            mCustomer = new CustomerDto();
            mCustomer.setCustomerId(0);
            mCustomer.setName(getString(R.string.no_customer));
            mCustomer.setType(0);
        }
        tvCustomerInfo.setText(mCustomer.getName());

        int cacheLogisticsId = mCache.getInt("make_order_select_logistics_id");
        String cacheLogisticsName = mCache.getString("make_order_select_logistics_name");

        // The cache is restored only when the id is nonzero and the name is non-empty. A partial
        // cache leaves the company unchosen.
        if (cacheLogisticsId != 0 && StringUtils.isNotEmpty(cacheLogisticsName)) {
            tvLogisticsCompany.setText(cacheLogisticsName);
            mLogisticsId = cacheLogisticsId;
        }

        // Only parses the asset here. The grouping by parent waits until the picker is opened.
        getProvinceInfo();
    }

    /**
     * Always consumes the back press. Leaving happens only through exitOnConfirm, and only after
     * the user confirms the dialog.
     */
    @Override
    public boolean onBackPressed() {
        alert(getString(R.string.quit_make_order), true,isOk -> exitOnConfirm(isOk));
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFinish = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redisplays the area stored on the customer, which both onAddressPicked and the customer
        // result keep up to date.
        if (mCustomer != null) {
            tvAddressArea.setText(mCustomer.getArea());
        }
        // mPostCount changes only in goFragment, so an empty price field shows the last submitted
        // amount, or 0 before any submit. A typed price is kept.
        if (TextUtils.isEmpty(etLogisticsPrice.getText())) {
            etLogisticsPrice.setText(String.valueOf(mPostCount));
        }
        isFinish = false;
    }

    /**
     * Expects top-level arrays named province, city and district in the asset's JSON.
     */
    private void getProvinceInfo() {
        //获取assets目录下的json文件数据

        String JsonData = getJson(getContext(), "province.json");//获取assets目录下的json文件数据

        JSONObject jsonObject = JSON.parseObject(JsonData);

        provinceList = (ArrayList<Province>) jsonObject.getJSONArray("province").toJavaList(Province.class);
        StreamSupport.stream(provinceList).sorted();
        cities = jsonObject.getJSONArray("city").toJavaList(City.class);
        district = jsonObject.getJSONArray("district").toJavaList(District.class);
    }

    /**
     * Dismisses any open picker before navigating back, so it does not stay over the container.
     */
    private void exitOnConfirm(Boolean isOk) {
        if (!isOk) return;
        if (pvOptions != null) {
            pvOptions.dismiss();
        }
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }


    /**
     * The three options are positions in the parallel lists, not ids. For example, (0, 1, 2) takes
     * the first province, its second city and that city's third district. When the city has no
     * districts, the text has only two parts and mDistrictId becomes 0, which goFragment then
     * rejects.
     */
    private void onAddressPicked(int options1, int options2, int options3, View v) {
        if (isFinish) {
            return;
        }
        //返回的分别是三个级别的选中位置
        String tx = provinceList.get(options1).getPickerViewText()
                + " " + cityList.get(options1).get(options2);
        mProvinceId = provinceList.get(options1).getProvinceId();
        mCityId = cityList.get(options1).get(options2).getCityId();
        if (districtList.get(options1).get(options2).size() > 0) {
            tx = tx + " " + districtList.get(options1).get(options2).get(options3);
            mDistrictId = districtList.get(options1).get(options2).get(options3).getDistrictId();
        } else {
            mDistrictId = 0;
        }
        tvAddressArea.setText(tx);
        mCustomer.setArea(tx);
    }

    /**
     * Regroups the lists on each call and builds a fresh picker. If any grouped level is empty, a
     * message is shown instead of the picker.
     */
    private void selectAddress() {
        getShowList();
        if (provinceList.size() == 0 || cityList.size() == 0
                || districtList.size() == 0) {
            showAndSpeak(getString(R.string.no_address_msg));
            return;
        }

        pvOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            onAddressPicked(options1, options2, options3, v);
        }).setTitleText("选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists must stay index-aligned, because the picker's second and third columns
        // follow the first column's position.
        pvOptions.setPicker(provinceList, cityList, districtList);

        if (!isFinish) {
            pvOptions.show();
        }
    }

    /**
     * Ignores the click while a picker is already showing. Otherwise it hides the keyboard and
     * opens the picker, but only when the input method manager reports itself active.
     */
    @Click(R.id.ll_address_area)
    public void chooseArea(View view) {
        if (pvOptions == null || !pvOptions.isShowing()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                selectAddress();
            }
        }
    }


    @Click(R.id.ll_choose_customer)
    public void chooseCustomer() {
        // Request code 46 must match @OnActivityResult(Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER) below.
        MakeOrderChooseCustomerActivity_.builder(this).setPriceType(null).startForResult(Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER);
    }

    /**
     * Copies the chosen customer's contact details, address and area ids into the form. This
     * overwrites anything picked earlier.
     */
    @OnActivityResult(Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER)
    void onSelectCustomerRequest(int resultCode,
                                 @OnActivityResult.Extra("customer") CustomerDto customer) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mCustomer = customer;
        etReceiverName.setText(customer.getName());
        etTelNo.setText(mCustomer.getMobile());
        tvAddressArea.setText(mCustomer.getArea());
        etAddressInfo.setText(mCustomer.getAddress());
        tvCustomerInfo.setText(mCustomer.getName());
        mProvinceId = mCustomer.getProvince();
        mCityId = mCustomer.getCity();
        mDistrictId = mCustomer.getDistrict();

    }

    /**
     * Reads the asset line by line and joins the lines without separators. On IOException the
     * stack trace is printed and the text read before the failure is returned.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();

            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {

                String line;

                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Click(R.id.ll_get_logistics_list)
    public void getLogisticsList() {
        // Request code 44 must match @OnActivityResult(Pref.REQUEST_SELECT_LOGISTICS) below.
        SelectLogisticsActivity_.builder(this).startForResult(Pref.REQUEST_SELECT_LOGISTICS);
    }

    /**
     * Stores the id, widened to int, and the name under the same keys that onInitUI reads back.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_LOGISTICS)
    public void onSelectLogisticsResult(int resultCode,
                                        @OnActivityResult.Extra("logistics_id") short logisticsId,
                                        @OnActivityResult.Extra("logistics_name") String logisticsName) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mLogisticsId = logisticsId;
        mCache.put("make_order_select_logistics_id", (int) logisticsId);
        mCache.put("make_order_select_logistics_name", logisticsName);
        tvLogisticsCompany.setText(logisticsName);
    }

    /**
     * For each province, scans all cities for a matching provinceId, then scans all districts for
     * each matching city's cityId. For example, a province with id 5 and cities 51 and 52 appends
     * [51, 52] to cityList and [districts of 51, districts of 52] to districtList. Both lists stay
     * in provinceList order.
     */
    public void getShowList() {
        for (Province provinceItem : provinceList) {
            List<City> perCity = new ArrayList<>();
            districts = new ArrayList<>();
            for (City item : cities) {
                if (provinceItem.getProvinceId() == item.getProvinceId()) {
                    perCity.add(item);
                }
            }

            for (City item : perCity) {
                List<District> perDistricts = new ArrayList<>();
                for (District items : district) {
                    if (item.getCityId() == items.getCityId()) {
                        perDistricts.add(items);
                    }
                }
                districts.add(perDistricts);
            }
            districtList.add(districts);
            cityList.add(perCity);
        }
    }


    /**
     * Stays on the page with a message unless the logistics id and all three area ids are nonzero
     * and the address, name and phone fields are non-empty.
     */
    @Click(R.id.btn_go_select_goods)
    public void goFragment() {
        if (mLogisticsId == 0 || mProvinceId == 0 || mCityId == 0 || mDistrictId == 0 || TextUtils.isEmpty(etAddressInfo.getText())
                || TextUtils.isEmpty(etReceiverName.getText()) || TextUtils.isEmpty(etTelNo.getText())) {
            showAndSpeak("请填写完整信息。");
            return;
        }
        // Saved in a field so that onResume can show this amount if the price field is later
        // empty.
        mPostCount = NumberParser.parseInt(etLogisticsPrice.getText());
        TradeInfoVo tradeInfoVo = new TradeInfoVo();
        tradeInfoVo.setLogisticsId(mLogisticsId);
        tradeInfoVo.setReceiverProvince(mProvinceId);
        tradeInfoVo.setReceiverCity(mCityId);
        tradeInfoVo.setReceiverDistrict(mDistrictId);
        tradeInfoVo.setReceiverAddress(String.valueOf(etAddressInfo.getText()));
        tradeInfoVo.setReceiverName(String.valueOf(etReceiverName.getText()));
        tradeInfoVo.setReceiverMobile(String.valueOf(etTelNo.getText()));
        tradeInfoVo.setPostAmount(mPostCount);

        MakeOrderSelectGoodsFragment targetFragment = MakeOrderSelectGoodsFragment_.builder()
                .type(mType)
                .customer(mCustomer)
                .tradeInfo(tradeInfoVo)
                .build();

        // Replaces this fragment in the container, tagged with the goods fragment's class name.
        getContainer().replaceFragment(targetFragment, MakeOrderSelectGoodsFragment.class.getName(), null);
    }
}
