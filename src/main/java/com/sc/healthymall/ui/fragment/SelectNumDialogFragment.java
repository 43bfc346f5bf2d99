/*
 * Shows a bottom-anchored, full-width dialog where the user picks one size, one colour and a
 * quantity from the ColorSizeBean given to newInstance, then reports the choice to the host
 * activity. onAttach takes the activity as the OnNumDialogListener and onCreate reads the
 * arguments. onCreateView builds one RecyclerView whose adapter lists sizes, with an optional
 * header, a footer holding a second grid for colours, and a last footer with the quantity
 * controls. Taps on the two grids keep at most one item checked in the backing lists. The confirm
 * button validates those lists, hands the quantity text, selections and type to the listener, and
 * dismisses.
 */
package com.sc.healthymall.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.ColorSizeBean;
import com.sc.healthymall.bean.ColorsBean;
import com.sc.healthymall.bean.SizeBean;
import com.sc.healthymall.ui.adapter.ColorsAdapter;
import com.sc.healthymall.ui.adapter.SizeAdapter;
import com.sc.healthymall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself so the confirm, increase and decrease buttons share onClick,
 * which branches on the view id.
 */
public class SelectNumDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys: ARG_PARAM carries the ColorSizeBean, and ARG_PARAM2 carries the type that is
     * passed back to the listener unchanged.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM = "param";

    private TextView tvAmount;

    private Button btndecrease;
    private Button btnincrease;

    /**
     * Quantity shown in tvAmount. It starts at 1, and onClick never lets it drop below 1.
     */
    private int number =1;
    private SizeAdapter sizeAdapter;

    private ColorSizeBean colorSizeBean;
    /**
     * Backing lists for the colour and size adapters. They are also the only record of which item
     * is checked, and onClick reads them rather than the adapters.
     */
    private List<ColorsBean> colorsBeanList = new ArrayList<>();
    private List<SizeBean> sizeBeanList = new ArrayList<>();
    private RecyclerView rvColors;
    private RecyclerView rvSize;
    private ColorsAdapter colorsAdapter;
    private int type;
    /**
     * Last checked size and colour found by the confirm button. They stay null when the bean has
     * no sizes or colours, and that null is what the listener receives.
     */
    private String selectSize;
    private String selectColor;

    public SelectNumDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout params pin the dialog to the bottom at full width. The transparent background
        // lets the layout's own background show instead of the theme's frame.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        int colorTransparent = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        ColorDrawable colorDrawable = new ColorDrawable(colorTransparent);
        dialogWindow.setBackgroundDrawable(colorDrawable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_increase:
                // Increase has no upper limit. The label is rebuilt from number on each tap so the
                // two stay in step.
                number = number+1;
                tvAmount.setText(number + "");
                break;
            case R.id.btn_decrease:
                // At 1 a decrease is ignored. For example, 3 becomes 2 on one tap, then 1, and
                // further taps leave it at 1.
                if(number == 1){
                    return;
                }else{
                    number = number-1;
                    tvAmount.setText(number + "");
                }
                break;
            case R.id.btn_sure:
                // Counts the checked entries in each list while recording the last checked value.
                // The single-select tap handlers keep each count at 0 or 1.
                int chicuntotal = sizeBeanList.size();
                int colorstotal = colorsBeanList.size();
                int chicunnum = 0;
                int colornum = 0;
                if (chicuntotal > 0){
                    for (SizeBean sizeB : sizeBeanList){
                        if (sizeB.isChecked()){
                            chicunnum++;
                            selectSize = sizeB.getSize();
                        }
                    }
                }
                if (colorstotal > 0){
                    for (ColorsBean colorsBean : colorsBeanList){
                        if (colorsBean.isChecked()){
                            colornum ++;
                            selectColor = colorsBean.getColor();
                        }
                    }
                }
                // A choice is required only when the bean offered that kind of option. An empty
                // list skips the check, so a bean with no sizes confirms with a null size. On
                // failure the dialog stays open.
                if (chicuntotal > 0 && chicunnum == 0){
                    ToastUtils.show("请选择尺寸");
                    return;
                }
                if (colorstotal > 0 && colornum == 0){
                    ToastUtils.show("请选择颜色");
                    return;
                }
                // The quantity is taken from the label text rather than from number, so the
                // listener gets a String.
                String amount = tvAmount.getText().toString();
                // mlistener was set in onAttach. dismiss follows the callback, so the host
                // receives the result before the dialog closes.
                mlistener.onNumDialogClick(amount,selectColor,selectSize,type);
                dismiss();
                break;
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the no-title style on the Holo light min-width dialog theme; onStart then overrides
        // its width and position.
        setStyle(STYLE_NO_TITLE,android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        if (getArguments() != null) {
            // Without arguments colorSizeBean stays null, and initData, run from onCreateView,
            // reads it directly. The fragment is therefore meant to be created through
            // newInstance.
            colorSizeBean = (ColorSizeBean) getArguments().getSerializable(ARG_PARAM);
            type = getArguments().getInt(ARG_PARAM2);
        }
    }

    /**
     *
     * @param mColorSizeBean   标签数据
     * @param type  类型
     */
    public static SelectNumDialogFragment newInstance(ColorSizeBean mColorSizeBean,int type) {
        SelectNumDialogFragment fragment = new SelectNumDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, mColorSizeBean);
        // type is stored as a boxed Serializable, yet onCreate reads it with getInt. Bundle.getInt
        // returns the value because the stored object is an Integer.
        args.putSerializable(ARG_PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rvSize is the only list in the dialog's own layout. The colour grid and the quantity
        // controls are attached to its adapter as footers in initData, which is why rvSize is set
        // up before initData runs.
        View view = inflater.inflate(R.layout.dialog_selectnum, container);
        Button btnsure = view.findViewById(R.id.btn_sure);
        rvSize = view.findViewById(R.id.rv_size);
        rvSize.setLayoutManager(new GridLayoutManager(getActivity(),4));
        btnsure.setOnClickListener(this);
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both adapters share one item layout. The colour adapter is attached not to rvSize but to
        // the colour grid inside a footer.
        colorsAdapter= new ColorsAdapter(R.layout.item_size_color);
        sizeAdapter= new SizeAdapter(R.layout.item_size_color);
        rvSize.setAdapter(sizeAdapter);
        List<String> coloursList = colorSizeBean.getColours();
        List<String> chicunList = colorSizeBean.getChicun();
        // Each string becomes a bean with its own checked flag. A null or empty list leaves the
        // backing list empty.
        if (coloursList != null && coloursList.size()>0){
            for (String colour : coloursList){
                ColorsBean dcolorsBean = new ColorsBean();
                dcolorsBean.setColor(colour);
                colorsBeanList.add(dcolorsBean);
            }
        }
        if (chicunList != null && chicunList.size()>0){
            for (String chicun : chicunList){
                SizeBean sizeBean = new SizeBean();
                sizeBean.setSize(chicun);
                sizeBeanList.add(sizeBean);
            }
        }
        // The header and footers are added after the lists are filled, because the header and
        // colour footer are attached only when the matching list is non-empty. The quantity footer
        // is always attached, and that is what creates tvAmount for onClick. Footer order places
        // the colours above the quantity row.
        setHeadView();
        setFootView();
        setFootView2();

        if (colorsBeanList.size() > 0){
            colorsAdapter.setNewData(colorsBeanList);
        }
        if (sizeBeanList.size() >0){
            sizeAdapter.setNewData(sizeBeanList);
        }

        sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select toggle: tapping the checked item unchecks it, and any other tap
                // clears all items and checks the tapped one. For example, with M checked, tapping
                // L leaves only L checked, and tapping L again leaves none. The full refresh
                // redraws every item's state.
                if (sizeBeanList.get(position).isChecked()){
                    sizeBeanList.get(position).setChecked(false);
                }else {
                    for (SizeBean sizeBean : sizeBeanList){
                        sizeBean.setChecked(false);
                    }
                    sizeBeanList.get(position).setChecked(true);
                }
                sizeAdapter.notifyDataSetChanged();
            }
        });
        colorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (colorsBeanList.get(position).isChecked()){
                    colorsBeanList.get(position).setChecked(false);
                }else {
                    for (ColorsBean colorsBean : colorsBeanList){
                        colorsBean.setChecked(false);
                    }
                    colorsBeanList.get(position).setChecked(true);
                }
                colorsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnNumDialogListener, otherwise attaching throws a
            // ClassCastException.
            mlistener = (OnNumDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }
    /**
     * Callback for the confirm button. number is the quantity text, color and size are the chosen
     * values or null, and type is the value passed to newInstance.
     */
    public interface OnNumDialogListener{
        void onNumDialogClick(String number,String color,String size,int type);
    }

    public OnNumDialogListener mlistener;

    /**
     * The header is inflated every time but attached only when sizes exist, so it appears only
     * above a size grid.
     */
    private void setHeadView(){
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_headview, null);
        if (sizeBeanList.size()>0){
            sizeAdapter.addHeaderView(headview);
        }
    }

    private void setFootView(){
        View footview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_list_color, null);
        // The colour grid has four columns like the size grid. It lives inside this footer view
        // and is wired to colorsAdapter even when the footer is not added.
        rvColors = footview.findViewById(R.id.rv_colors);
        rvColors.setLayoutManager(new GridLayoutManager(getActivity(),4));
        rvColors.setAdapter(colorsAdapter);
        if (colorsBeanList.size()>0){
            sizeAdapter.addFooterView(footview);
        }
    }

    private void setFootView2(){
        View footview2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_num_footview, null);
        btnincrease = footview2.findViewById(R.id.btn_increase);
        tvAmount = footview2.findViewById(R.id.tv_amount);
        btndecrease = footview2.findViewById(R.id.btn_decrease);
        tvAmount.setText("" + number);
        btndecrease.setOnClickListener(this);
        btnincrease.setOnClickListener(this);

        // Added unconditionally, so the quantity controls and tvAmount exist for every bean,
        // including one with no sizes or colours.
        sizeAdapter.addFooterView(footview2);

    }
}
