/*
 * Shows a bottom dialog for picking an address at up to three levels (province, city and area),
 * each level a RecyclerView page in a ViewPager whose tab titles come from strings. Only the
 * province list is passed in. A click hands the chosen bean to AreaPickerViewCallback, and
 * setAddressBeans then reads the selection indices to tell whether the list it receives holds
 * cities or areas. It places that list behind the parent bean and moves to the next tab. The
 * selection indices are static, so every instance shares them until confirm resets them. Confirm
 * passes the last chosen bean to OnClickSaveListener and dismisses.
 */
package com.galbevo.ycsqydbg.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.AreaAdapter;
import com.galbevo.ycsqydbg.adapter.CityAdapter;
import com.galbevo.ycsqydbg.adapter.ProvinceAdapter;
import com.galbevo.ycsqydbg.model.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerView extends Dialog {
    /**
     * Receives the final bean in confirm; when it is null, confirm only resets the indices and
     * dismisses.
     */
    private OnClickSaveListener onClickSaveListener;
    /**
     * Asked for child lists: callAddressBack after a province click, callCityBack after a city
     * click at any position but 0.
     */
    private AreaPickerViewCallback areaPickerViewCallback;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView ivBtn;

    /**
     * Page views for the three levels in fixed order; the pager adapter indexes into it by page
     * position.
     */
    private List<View> views;
    /**
     * Tab titles; its size is the page count, so pages appear only as titles are added, from one
     * up to three.
     */
    private List<String> strings;
    /**
     * Static, so shared by every instance of the dialog; -1 means nothing is chosen.
     * setAddressBeans reads provinceSelected and citySelected to decide whether the incoming list
     * is cities or areas.
     */
    public static int provinceSelected = -1;
    public static int citySelected = -1;
    public static int areaSelected = -1;
    /**
     * Remembered positions, used only to scroll a page back to its choice when that tab is shown
     * again.
     */
    private int oldProvinceSelected = -1;
    private int oldCitySelected = -1;
    private int oldAreaSelected = -1;
    //地址数据
    private List<AddressBean> addressBeans;
    private ProvinceAdapter provinceAdapter;
    /**
     * Index 0 holds the chosen province itself, followed by its cities, so picking position 0
     * confirms the province alone.
     */
    private List<AddressBean> cityBeans;
    private CityAdapter cityAdapter;
    /**
     * Index 0 holds the chosen city itself, followed by its areas.
     */
    private List<AddressBean> areaBeans;
    private AreaAdapter areaAdapter;
    private ViewPagerAdapter viewPagerAdapter;
    private RecyclerView areaRecyclerView;
    private RecyclerView cityRecyclerView;
    /**
     * The bean most recently clicked at any level; this is what confirm reports.
     */
    private AddressBean addressBean;
    private boolean isCreate;
    private Context context;

    /**
     * Keeps the province list and context; views are built later in onCreate, and context must be
     * an Activity because onCreate casts it to read the screen height.
     */
    public AreaPickerView(@NonNull Context context, int themeResId, List<AddressBean> addressBeans) {
        super(context, themeResId);
        this.addressBeans = addressBeans;
        this.context = context;
    }


    public void setOnClickSaveListener(OnClickSaveListener onClickSaveListener) {
        this.onClickSaveListener = onClickSaveListener;
    }

    /**
     * Must be called after onCreate, since the lists, adapters and tabs are created there. With a
     * province chosen and no city, the list is taken as cities: e.g. with the province at index 4
     * chosen, cityBeans becomes that province followed by the given cities, the titles become the
     * province label and a placeholder, and tab 1 is selected. With both chosen, the list is taken
     * as the areas of cityBeans at citySelected.
     */
    public void setAddressBeans(List<AddressBean> addressBeans) {
        if (provinceSelected != -1 && citySelected == -1) { //选择省获取城市

            cityBeans.clear();
            areaBeans.clear();
            cityBeans.add(this.addressBeans.get(provinceSelected));
            cityBeans.addAll(addressBeans);
            provinceAdapter.setSelectPositon(provinceSelected);
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
            strings.set(0, this.addressBeans.get(provinceSelected).getLabel());
            // Drops an area title left from an earlier pass, so re-choosing a province shrinks the
            // pager back to two pages.
            while (strings.size() > 2) {
                strings.remove(strings.size() - 1);
            }
            if (strings.size() > 1) {
                strings.set(1, "请选择");
            } else {
                strings.add("请选择");
            }
            // Re-running setupWithViewPager rebuilds the tabs so they show the changed titles.
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(1).select();
        }
        if (provinceSelected != -1 && citySelected != -1) { //选择市获取区县
            areaBeans.clear();
            areaBeans.add(cityBeans.get(citySelected));
            areaBeans.addAll(addressBeans);
            // An empty area list opens no third page: only the city title is set, and the old area
            // position is cleared so the area page scrolls to its top.
            if (addressBeans.size() == 0) {
                oldAreaSelected = -1;
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                strings.set(1, cityBeans.get(citySelected).getLabel());
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
            } else {
                cityAdapter.setSelectPositon(citySelected);
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();

                strings.set(1, cityBeans.get(citySelected).getLabel());
                // Adds the third placeholder title for the first area list, or overwrites an
                // earlier area label when a city is chosen again.
                if (strings.size() == 2) {
                    strings.add("请选择");
                } else if (strings.size() == 3) {
                    strings.set(2, "请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(2).select();
            }

        }
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all six indices before reporting, so the next dialog, which shares the static ones,
     * starts unselected. It then passes the last clicked bean, which is null if nothing was
     * clicked, and closes.
     */
    private void confirm() {
        provinceSelected = -1;
        citySelected = -1;
        areaSelected = -1;
        oldProvinceSelected = -1;
        oldCitySelected = -1;
        oldAreaSelected = -1;
        if (onClickSaveListener != null) {
            onClickSaveListener.saveClick(addressBean);
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AreaPickerView areaPickerView = this;
        setContentView(R.layout.dialog_area_pickerview);
        Window window = areaPickerView.getWindow();
        isCreate = true;
        window.setGravity(Gravity.BOTTOM);//设置对话框位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // E.g. a screen 2000 pixels high gives a dialog height of 1200.
        int screenHeight = ((Activity) areaPickerView.context).getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (screenHeight * 0.6);//高度设置为屏幕的0.6
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PickerAnim);//设置窗口弹出动画


        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        ivBtn = findViewById(R.id.iv_btn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The same layout is inflated three times, each copy giving its own RecyclerView for one
        // level.
        View viewProvince = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null, false);
        View viewCity = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null, false);
        View viewArea = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null, false);
        RecyclerView provinceRecyclerView = viewProvince.findViewById(R.id.recyclerview);
        cityRecyclerView = viewCity.findViewById(R.id.recyclerview);
        areaRecyclerView = viewArea.findViewById(R.id.recyclerview);
        views = new ArrayList<>();
        views.add(viewProvince);
        views.add(viewCity);
        views.add(viewArea);
        strings = new ArrayList<>();
        // Starts with a single placeholder title, so only the province page exists until a city
        // list arrives.
        strings.add("请选择");

        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        provinceAdapter = new ProvinceAdapter(R.layout.item_address, addressBeans, provinceSelected);
        provinceRecyclerView.setAdapter(provinceAdapter);
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("AreaPickerView", oldProvinceSelected + "~~~" + oldCitySelected + "~~~" + oldAreaSelected);
                // Choosing a province clears the city choice, so the next setAddressBeans call
                // treats its list as cities.
                provinceSelected = position;
                oldProvinceSelected = provinceSelected;
                addressBean = addressBeans.get(position);
                citySelected = -1;
                oldCitySelected = citySelected;
                if (areaPickerViewCallback != null) {
                    areaPickerViewCallback.callAddressBack(addressBeans.get(position));
                }

            }
        });
        cityBeans = new ArrayList<>();

        cityAdapter = new CityAdapter(R.layout.item_address, cityBeans, citySelected);
        LinearLayoutManager linearLayoutManagerCity = new LinearLayoutManager(context);

        cityRecyclerView.setLayoutManager(linearLayoutManagerCity);
        cityRecyclerView.setAdapter(cityAdapter);

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the province itself, so it confirms at once with the province bean
                // instead of asking for areas.
                citySelected = position;
                oldCitySelected = citySelected;
                addressBean = cityBeans.get(position);
                if (position == 0) {
                    confirm();
                } else {
                    if (areaPickerViewCallback != null) {
                        areaPickerViewCallback.callCityBack(cityBeans.get(citySelected));
                    }
                }

            }
        });
        areaBeans = new ArrayList<>();
        areaAdapter = new AreaAdapter(R.layout.item_address, areaBeans);
        LinearLayoutManager linearLayoutManagerArea = new LinearLayoutManager(context);
        areaRecyclerView.setLayoutManager(linearLayoutManagerArea);
        areaRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the picked area label on the third tab before confirm resets the indices
                // and closes.
                strings.set(2, areaBeans.get(position).getLabel());
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                areaSelected = position;
                oldAreaSelected = areaSelected;
                addressBean = areaBeans.get(position);
                areaAdapter.notifyDataSetChanged();
                confirm();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float
                    positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the shown level to its remembered position, or to the top when none is
                // remembered.
                switch (position) {
                    case 0:
                        provinceRecyclerView.scrollToPosition(oldProvinceSelected == -1 ? 0 : oldProvinceSelected);
                        break;
                    case 1:
                        cityRecyclerView.scrollToPosition(oldCitySelected == -1 ? 0 : oldCitySelected);
                        break;
                    case 2:
                        areaRecyclerView.scrollToPosition(oldAreaSelected == -1 ? 0 : oldAreaSelected);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the province tab.
        tabLayout.getTabAt(0).select();
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * Pages come from the fixed views list while the count follows strings, so a page exists only
     * once its title does.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return strings.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @Override
        public CharSequence getPageTitle(int position) {

            return strings.get(position);
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Adds the prebuilt view for this level and returns it as the page key, which
            // isViewFromObject matches by identity.
            container.addView(views.get(position));
            Log.e("AreaPickView", "------------instantiateItem");
            return views.get(position);
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view without discarding it, so the same view is added again when the
            // page comes back.
            container.removeView(views.get(position));
            Log.e("AreaPickView", "------------destroyItem");

        }

    }

    /**
     * Called once per confirm with the last clicked bean, whichever level it came from.
     */
    public interface OnClickSaveListener {
        void saveClick(AddressBean bean);
    }

    /**
     * Lets the host supply the child lists for a chosen province or city.
     */
    public interface AreaPickerViewCallback {
        void callAddressBack(AddressBean addressBean);

        void callCityBack(AddressBean addressBean);

        void callAreaBack(AddressBean addressBean);
    }

}
