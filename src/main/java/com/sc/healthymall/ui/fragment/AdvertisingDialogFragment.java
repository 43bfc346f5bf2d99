/*
 * Shows one image in a dialog that has no title and a clear window background, and sets the dialog
 * to three quarters of the screen width. newInstance puts the image string into the arguments,
 * onCreate reads it back, and onCreateView loads it into the bound ImageView with Glide. onAttach
 * casts the host activity to OnDialogListener and keeps it in mlistener. A tap on the image calls
 * that listener and then dismisses the dialog, while a tap on the close control only dismisses it.
 */
package com.sc.healthymall.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;

public class AdvertisingDialogFragment extends DialogFragment {

    private static final String ARG_PARAM = "param";
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.tv_cancle)
    ImageView tvCancle;

    String image;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops the title bar on top of the Holo light MinWidth dialog theme. The final width is
        // set later, in onStart.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        if (getArguments() != null) {
            // With no arguments, image stays null and Glide gets a null model.
            image = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default dialog background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_dialog_adv, container);
        // The Unbinder is kept so onDestroyView can release these bindings, which means
        // onCreateView must run before onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        GlideApp.with(getActivity()).load(image).error(R.color.light_gray).error(R.color.light_gray).into(ivAdvertising);
        return view;
    }

    public static AdvertisingDialogFragment newInstance(String image) {
        Bundle args = new Bundle();
        AdvertisingDialogFragment fragment = new AdvertisingDialogFragment();
        // Stored with putSerializable, but onCreate can still read it with getString because the
        // stored object is a String.
        args.putSerializable(ARG_PARAM, image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_advertising, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertising:      //广告点击
                // mlistener is set in onAttach, so the host must already have been cast to
                // OnDialogListener by the time of a click.
                mlistener.onDialogClick();
                dismiss();
                break;
            case R.id.tv_cancle:           //取消
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Runs in onStart, when getDialog() has a window. With a display 1080 px wide, the
            // width is (int) (1080 * 0.75) = 810 px, and the height wraps the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnDialogListener {
        void onDialogClick();
    }

    public OnDialogListener mlistener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement OnDialogListener fails here at attach time, with the
            // activity's toString() in the message.
            mlistener = (OnDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

    }
}
