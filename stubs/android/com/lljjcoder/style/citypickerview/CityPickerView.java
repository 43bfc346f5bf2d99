// Stand-in for citypicker (3.x API): a dialog with three lists, province → city → district, read from cities.txt
// beside this class and starting at the configured defaults; 确定 hands the picked beans to
// OnCityItemClickListener.onSelected, 取消 (or back) calls onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    /** Reads the code/name lines: a code ending 0000 opens a province, 00 a city in it, any other a district. */
    public void init(Context context) {
        this.context = context;
        provinces.clear();
        // City data comes from cities.txt beside this class, read as tab-separated code and name
        // lines, instead of from the city JSON the library bundles in its own assets.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityPickerView.class.getResourceAsStream("cities.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                if (line.startsWith("#") || parts.length < 2) {
                    continue;
                }
                if (parts[0].endsWith("0000")) {
                    provinces.add(new ProvinceBean(parts[0], parts[1]));
                } else {
                    List<CityBean> cities = provinces.get(provinces.size() - 1).getCityList();
                    if (parts[0].endsWith("00")) {
                        cities.add(new CityBean(parts[0], parts[1]));
                    } else {
                        cities.get(cities.size() - 1).getCityList().add(new DistrictBean(parts[0], parts[1]));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cities.txt unreadable", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // A plain dialog with three tappable lists stands in for the library's picker, which shows
        // scrolling wheels in a popup window.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize(), padding);
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize(), padding);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize(), padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        LinearLayout columns = new LinearLayout(context);
        columns.setBackgroundColor(Color.WHITE);
        final ListView[] lists = new ListView[3];
        // All three columns are always built, because the CityConfig wheel type is not read here;
        // in the library that type can limit the picker to provinces, or to provinces and cities.
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns.addView(lists[i], new LinearLayout.LayoutParams(0, (int) (config.getVisibleItems() * 44 * density), 1));
        }

        int p = indexOf(provinces, config.getDefaultProvinceName());
        List<CityBean> cities = provinces.get(p).getCityList();
        int c = indexOf(cities, config.getDefaultCityName());
        List<DistrictBean> districts = cities.get(c).getCityList();
        fill(lists[0], provinces, p);
        fill(lists[1], cities, c);
        fill(lists[2], districts, indexOf(districts, config.getDefaultDistrict()));
        lists[0].setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CityBean> cities = provinces.get(position).getCityList();
                fill(lists[1], cities, 0);
                fill(lists[2], cities.get(0).getCityList(), 0);
            }
        });
        lists[1].setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fill(lists[2], ((CityBean) parent.getItemAtPosition(position)).getCityList(), 0);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onSelected((ProvinceBean) checked(lists[0]), (CityBean) checked(lists[1]),
                        (DistrictBean) checked(lists[2]));
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(columns);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private TextView text(String value, String color, int size, int padding) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(size);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private <T> void fill(ListView list, List<T> items, int checked) {
        list.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_activated_1, items));
        list.setItemChecked(checked, true);
        list.setSelection(checked);
    }

    private static Object checked(ListView list) {
        return list.getItemAtPosition(list.getCheckedItemPosition());
    }

    /** Position of the entry with this name, or 0. */
    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
