/*
 * Shows one team member's details and lets the user change that member's commission rate. initData
 * reads the member id from the launching intent and posts it as JSON. The response fills the text
 * views, the avatar and the rate field, and saves the returned rate. Pressing the button compares
 * the edited text with that saved rate and posts a change only when the text is non-empty and
 * different; a successful post makes the sent value the new saved rate. Both requests are bound to
 * the activity's lifecycle and deliver their results on the main thread.
 */
package com.sc.healthymall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.GroupDetailsBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_higherAgent)
    TextView tvHigherAgent;
    @BindView(R.id.tv_higherCompany)
    TextView tvHigherCompany;
    @BindView(R.id.tv_totalSales)
    TextView tvTotalSales;
    @BindView(R.id.et_rate)
    EditText etRate;
    @BindView(R.id.btn_setRate)
    Button btnSetRate;
    /**
     * Member id from the intent extra "id". It is sent as team_userid when fetching details and as
     * user_id when setting the rate, and it is null if the extra is absent.
     */
    private String id;
    /**
     * Last rate known to the server. It stays null until the details load, so before then any
     * non-empty input counts as a change.
     */
    private String rate;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.myGroup));
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");

        postGroupDetails();
    }

    @OnClick(R.id.btn_setRate)
    public void onViewClicked() {
        // The checks run in order, empty first and then unchanged. Example: with a saved rate of
        // "10", input "10" shows the unchanged toast and sends nothing, while input "12" calls
        // setRate("12").
        String newRate = etRate.getText().toString();

        if (TextUtils.isEmpty(newRate)) {
            showToast("佣金设置比率为空，请输入");
        } else if (newRate.equals(rate)) {
            showToast("佣金比率未变动");
        } else {
            setRate(newRate);
        }
    }

    /**
     * 设置佣金比率
     */
    private void setRate(String newRate) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("user_id", id);
        map.put("rate", newRate);
        // json字符串
        String json = new Gson().toJson(map);
        // json转rawJSON请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The request runs on the io scheduler and its result is handled on the main thread.
        // bindToLifecycle ends the subscription with the activity, and on success the server's
        // message is shown.
        Api.getApiService().postSetRate(body).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // The rate sent, not the field's text now, is the new baseline.
                        rate = newRate;
                    }
                });
    }

    /**
     * 团队详细信息
     */
    private void postGroupDetails() {
        // The body is a one-key JSON object holding the member id.
        Map<String, Object> map = new HashMap<>(1);
        map.put("team_userid", id);
        // 将集合整体转换成JSON字符串
        String json = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postGroupDetails(body).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<GroupDetailsBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<GroupDetailsBean> response) {
                        // Every value comes from getData(). The rate saved here is what
                        // onViewClicked later compares against.
                        String mobile = response.getData().getMobile();
                        String addtime = response.getData().getAddtime();
                        String tou_img = response.getData().getTou_img();
                        rate = response.getData().getRate();
                        String total_sales = response.getData().getTotal_sales();
                        String general_agent = response.getData().getGeneral_agent();
                        String superior_agent = response.getData().getSuperior_agent();

                        tvUserName.setText(mobile);
                        tvRegisterTime.setText(addtime);
                        tvHigherAgent.setText(superior_agent);
                        tvHigherCompany.setText(general_agent);
                        // This puts the same text in the input and the saved rate, so pressing the
                        // button without editing gives the unchanged toast.
                        etRate.setText(rate);
                        tvTotalSales.setText(total_sales);
                        // The avatar is loaded from the returned URL, with a light-gray
                        // placeholder while it loads and the default head image if the load fails.
                        GlideApp.with(GroupDetailsActivity.this)
                                .load(tou_img)
                                .error(R.mipmap.ic_default_head)
                                .placeholder(R.color.light_gray)
                                .into(ivHead);
                    }
                });
    }
}
