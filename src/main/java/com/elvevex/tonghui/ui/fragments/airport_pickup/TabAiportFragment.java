/*
 * Runs the airport pickup tab, where the user picks a flight and a destination and is then sent to
 * the car order screen. Picking a flight opens the flight screen with request 611, and picking a
 * destination opens the address search with request 601. Each result is stored in fields, and
 * goIntoCarOrder only moves on once both are set. The start coordinates come from matching the
 * flight's airport code against airports parsed from cached base data. onResume and
 * setUserVisibleHint wipe the form, and isReset decides whether onResume wipes it or restores a
 * saved flight from shared preferences.
 */
package com.elvevex.tonghui.ui.fragments.airport_pickup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.map.SearchAddressActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.rent_car.AirFlightActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TabAiportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in initView and set as the click listener of all four clickable views; it wraps this
     * fragment, so the clicks end up in onClick.
     */
    private ClickProxy CLICK_PROXY;
    /**
     * Becomes true only in initView, so setUserVisibleHint never touches the bound views before
     * they exist.
     */
    private boolean isCreat = false;
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.edit_air_end)
    TextView editAirEnd;

    @BindView(R.id.edit_air_end_tip)
    TextView editAirEndTip;

    @BindView(R.id.image_pro)
    ImageView imagePro;

    @BindView(R.id.text_air_num)
    TextView textAirNum;
    @BindView(R.id.line_air_num)
    LinearLayout lineAirNum;

    @BindView(R.id.text_air_plane)
    TextView textAirPlane;

    @BindView(R.id.text_air_plane_add_time)
    TextView textAirPlaneAddTime;
    @BindView(R.id.line_air_detail)
    LinearLayout lineAirDetail;

    /**
     * One intent is reused for every destination search; getXcPlace overwrites its extras on each
     * call.
     */
    private Intent intent;
    private double latEnd;
    private double longEnd;
    private double latStart;
    private double longStart;
    /**
     * Starts true so the first onResume clears the form. goIntoCarOrder sets it true again, so
     * coming back from the order screen clears it too. onResume sets it false after clearing.
     */
    private boolean isReset = true;
    private String region = "上海";
    private String vipintro_url = "";
    private boolean isLogin = false;

    private String airport = "";
    private String terminalno = "";
    private String flightno = "";
    private String airportcode = "";
    private String flighttime = "";
    private String flighttimeinfo = "";
    /**
     * Nothing in this class changes it, so the order screen always receives "10".
     */
    private String waittime = "10";
    private String cityId = "";

    private String name = "";
    /**
     * Holds the tip extra from the destination search: 1 and 2 make setView show a label with the
     * place name as a hint, and any other value hides the hint.
     */
    private int tip = 0;

    private String homeTip = "家";
    private String comTip = "公司";

    /**
     * Filled by setData from the cached base data and searched by setLonALat using the airport
     * code.
     */
    private List<BaseDateInfo.DataBean.AirportBean> airportList = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores the two strings in the fragment's arguments under ARG_PARAM1 and ARG_PARAM2.
     */
    public static TabAiportFragment newInstance(String param1, String param2) {
        TabAiportFragment fragment = new TabAiportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView(View root) {
        HideKeyboard(root);
        CLICK_PROXY = new ClickProxy(this);
        isCreat = true;
        intent = new Intent(getActivity(), SearchAddressActivity.class);

        lineAirNum.setVisibility(View.VISIBLE);
        lineAirDetail.setVisibility(View.GONE);

        lineAirNum.setOnClickListener(CLICK_PROXY);
        lineAirDetail.setOnClickListener(CLICK_PROXY);
        editAirEnd.setOnClickListener(CLICK_PROXY);
        imagePro.setOnClickListener(CLICK_PROXY);
        // Any parse or null-path failure is swallowed, which leaves vipintro_url as "" and the
        // image unloaded. If Glide fails to load the URL, it shows btn_ad instead.
        Gson gson = new Gson();
        try {
            BaseDateInfo baseDateInfo = gson.fromJson(DataCacheMaker.get(getContext(), "base_data"), BaseDateInfo.class);
            vipintro_url = baseDateInfo.getData().getConfig().getVipintro_url();
            LogUtil.e("1111111", vipintro_url);
            Glide.with(getActivity()).load(vipintro_url).error(R.drawable.btn_ad).into(imagePro);
        }catch (Exception e){

        }
        // Reads the same cached entry again, this time to fill airportList.
        setData();


    }

    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard with the view's application window token, but only when the input
        // method reports that it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_jieji;
    }

    @Override
    public void onClick(View v) {
        // Both flight rows open the flight screen and pass the current flight-number text; the
        // result comes back under request 611.
        switch (v.getId()) {
            case R.id.line_air_detail:
            case R.id.line_air_num:
                Intent jIntent = new Intent(getActivity(), AirFlightActivity.class);
                jIntent.putExtra("air_num", textAirNum.getText().toString());
                startActivityForResult(jIntent, 611);
                break;
            case R.id.edit_air_end:
                getXcPlace(601);
                break;
            case R.id.image_pro:

                // The login flag is read at click time, so a login made since the fragment was
                // created is picked up.
                isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getActivity(), PayCardActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
                }

                break;

        }
    }

    /**
     * Sends the prompt text and the region with the search, and the given code routes the result
     * in onActivityResult; only 601 is used here.
     */
    private void getXcPlace(int d) {
        intent.putExtra("locInfo", getActivity().getResources().getString(R.string.select_end_place));
        intent.putExtra("region", region);
        startActivityForResult(intent, d);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a StartActivity, or this cast throws ClassCastException while
        // attaching.
        cityId = ((StartActivity) context).getCityId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, such as a cancelled screen, changes nothing.
        if (data == null) return;
        if (requestCode == 601) {
            // An empty name keeps the earlier destination.
            if (TextUtils.isEmpty(data.getStringExtra("name"))) return;
            editAirEnd.setText(data.getStringExtra("name"));
            // A missing coordinate extra becomes 0.
            longEnd = data.getDoubleExtra("sendtolng", 0);
            latEnd = data.getDoubleExtra("sendtolat", 0);

            name = data.getStringExtra("name");
            tip = data.getIntExtra("tip", 0);
            // For tip 1 or 2 this replaces the destination text with a label and moves the name
            // into the hint view.
            setView(editAirEnd, editAirEndTip);

            // Each result tries to move on. If the destination comes first, the user sees the
            // pick-a-flight toast, and the flight result later completes the order.
            goIntoCarOrder();
        }
        if (requestCode == 611) {
            if (TextUtils.isEmpty(data.getStringExtra("flightno"))) return;
            airport = data.getStringExtra("airport");
            terminalno = data.getStringExtra("terminalno");
            flightno = data.getStringExtra("flightno");
            flighttime = data.getStringExtra("flighttime");
            airportcode = data.getStringExtra("airportcode");
            flighttimeinfo = data.getStringExtra("flighttimeinfo");
            // Must come after airportcode is assigned, because the airport search matches on it.
            setLonALat();
            lineAirNum.setVisibility(View.GONE);
            lineAirDetail.setVisibility(View.VISIBLE);
            textAirPlane.setText(flightno);
            textAirPlaneAddTime.setText(flighttimeinfo);

            goIntoCarOrder();

        }

    }

    /**
     * Example: with tip 1 and name "X", tvText shows homeTip, tvHint shows "X" and becomes
     * visible. With tip 0, the hint is only hidden and tvText is left as it was.
     */
    private void setView(TextView tvText, TextView tvHint) {
        switch (tip) {
            case 1:
                tvHint.setVisibility(View.VISIBLE);
                tvText.setText(homeTip);
                tvHint.setText(name);
                break;
            case 2:
                tvHint.setVisibility(View.VISIBLE);
                tvText.setText(comTip);
                tvHint.setText(name);
                break;
            default:
                tvHint.setVisibility(View.GONE);
                break;
        }
    }

    private void setLonALat() {
        // The first airport whose code matches wins. With no match, latStart and longStart keep
        // their old values, which are 0 after a reset.
        for (int i = 0; i < airportList.size(); i++) {
            if (TextUtils.equals(airportList.get(i).getCode(), airportcode)) {
                latStart = StringUtil.toDouble(airportList.get(i).getLat());
                longStart = StringUtil.toDouble(airportList.get(i).getLng());
                break;
            }
        }
    }

    private void setData() {
        Gson gson = new Gson();
        try {
            // Clearing first stops repeated calls from adding duplicates; if parsing fails, the
            // list is left empty.
            airportList.clear();
            String s = DataCacheMaker.get(getContext(), "base_data");
            BaseDateInfo baseDateInfo = gson.fromJson(s, BaseDateInfo.class);
            airportList.addAll(baseDateInfo.getData().getAirport());
        } catch (Exception ex) {

        }
    }

    private void goIntoCarOrder() {
        // Returns silently when there is no destination yet, but shows a toast when only the
        // flight is missing.
        if (TextUtils.isEmpty(editAirEnd.getText().toString())) return;
        if (TextUtils.isEmpty(flightno)) {
            ToastUtil.showToast("请选择航班");
            return;
        }
        // Makes onResume clear the form when the user comes back from the order screen.
        isReset = true;

        Intent airintent = new Intent(getActivity(), CarOrderActivity.class);
        airintent.putExtra("endPlace", editAirEnd.getText().toString());
        airintent.putExtra("airport", airport);
        airintent.putExtra("flightno", flightno);
        airintent.putExtra("airportcode", airportcode);
        airintent.putExtra("terminalno", terminalno);

        airintent.putExtra("waittime", waittime);
        airintent.putExtra("flighttime", flighttime);
        airintent.putExtra("cityid", cityId);
        airintent.putExtra("flighttimeinfo", flighttimeinfo);
        airintent.putExtra("title", "接机");


        airintent.putExtra("endPlacetip", editAirEndTip.getText().toString());


        airintent.putExtra("longStart", longStart);
        airintent.putExtra("longEnd", longEnd);
        airintent.putExtra("latEnd", latEnd);
        airintent.putExtra("latStart", latStart);
        startActivity(airintent);
    }

    /**
     * 页面变为可见时清空已选的目的地和航班信息
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs the reset only after initView, and not when the tab is hidden. It clears the saved
        // flight flag in preferences, so a later onResume will not restore a flight.
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreat) {
            if (isVisibleToUser) {
                editAirEndTip.setVisibility(View.GONE);
                editAirEndTip.setText("");
                tip = 0;
                airport = terminalno = flightno = airportcode = flighttime = flighttimeinfo = "";
                latStart = longStart = latEnd = longEnd = 0;
                SharedPreferencesUtils.saveBoolean(getActivity(), "userInfo", "airFlightInfoIs", false);
                SharedPreferencesUtils.saveString(getContext(), "userInfo", "airFlightInfo", null);
                textAirNum.setText("");
                lineAirNum.setVisibility(View.VISIBLE);
                lineAirDetail.setVisibility(View.GONE);
                editAirEnd.setText(null);

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs isReset so the branch that onResume takes can be traced.
        LogUtil.e("11", isReset);

        // Clears the fields, the saved flight preferences and the views, then sets isReset false.
        // This way a resume after a sub-screen returns without going to the order screen keeps the
        // form.
        if (isReset) {
            editAirEndTip.setText("");
            editAirEndTip.setVisibility(View.GONE);
            tip = 0;
            airport = terminalno = flightno = airportcode = flighttime = flighttimeinfo = "";
            latStart = longStart = latEnd = longEnd = 0;
            isReset = false;
            SharedPreferencesUtils.saveBoolean(getActivity(), "userInfo", "airFlightInfoIs", false);
            SharedPreferencesUtils.saveString(getContext(), "userInfo", "airFlightInfo", null);
            textAirNum.setText("");
            lineAirNum.setVisibility(View.VISIBLE);
            lineAirDetail.setVisibility(View.GONE);
            editAirEnd.setText(null);
        } else {
            // Shows the flight saved in preferences in the detail row, then tries to move on.
            // goIntoCarOrder still checks the flightno field and the destination text, not these
            // preference values.
            if (SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "airFlightInfoIs", false)) {
                lineAirNum.setVisibility(View.GONE);
                isReset = false;
                textAirPlane.setText(SharedPreferencesUtils.getString(getContext(), "userInfo", "airFlightInfo", ""));
                textAirPlaneAddTime.setText(SharedPreferencesUtils.getString(getContext(), "userInfo", "airFlightInfoAddTime", ""));
                lineAirDetail.setVisibility(View.VISIBLE);
                goIntoCarOrder();
            }
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment is detached from its host.
        mListener = null;
    }

    /**
     * A callback a host can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
