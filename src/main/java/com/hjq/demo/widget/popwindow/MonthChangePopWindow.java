/*
 * Shows a popup that slides down from the top, where the user pages through the years 1970 to 2120
 * and taps one of twelve months. initYears fills monthsByYear before YearPagerAdapter is built,
 * and the adapter takes its page count and each page's month list from that map. Page position p
 * stands for year p + 1970. onPageSelected keeps currentYear and the arrow visibility in step with
 * the shown page and reports the year. A month tap reports currentYear and the month, then
 * dismisses the popup, while selectedYear and selectedMonth decide which cell is highlighted.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class MonthChangePopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private ViewPager viewPager;
    private MonthChangeListener listener;

    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * Holds 151 entries, one for each year from 1970 to 2120, each mapped to the list 1 to 12;
     * YearPagerAdapter shares this map and uses its size as the page count.
     */
    private HashMap<Integer, ArrayList<Integer>> monthsByYear = new HashMap<>();

    private TextView titleView;

    /**
     * The year and month whose cell is highlighted; MonthGridAdapter.convert reads them each time
     * a cell binds.
     */
    private int selectedYear;
    private int selectedMonth;

    /**
     * Year of the page last passed to onPageSelected; the arrow buttons step from it and month
     * taps report it.
     */
    private int currentYear;

    /**
     * year must lie in 1970..2120 so that year - 1970 is a valid page, e.g. 2024 opens page 54.
     */
    public MonthChangePopWindow(Context context, FragmentManager fragmentManager, int year, int month, final MonthChangeListener monthChangeListener) {
        super(context);
        setContentView(R.layout.layout_month_change);

        this.context = context;
        this.selectedYear = year;
        this.selectedMonth = month;
        this.titleView = titleView;
        this.listener = monthChangeListener;

        // The map must be filled before the adapter exists, because getCount reads its size when
        // the pager first asks for pages.
        initYears();

        // viewPager is assigned only in onViewCreated, which must have run by this point.
        viewPager.setAdapter(new YearPagerAdapter(monthsByYear));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index 0 corresponds to the year 1970
                currentYear = position + 1970;

                monthChangeListener.onYearChanged(currentYear);

                // The left arrow is hidden on the first page and the right arrow on the last, so
                // onClick never asks for a page below 0 or above 150.
                if(currentYear == 1970)
                    leftArrow.setVisibility(View.GONE);
                else
                    leftArrow.setVisibility(View.VISIBLE);

                if(currentYear == 2120)
                    rightArrow.setVisibility(View.GONE);
                else
                    rightArrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If the target item differs from the pager's current one, the pager fires onPageSelected,
        // which sets currentYear and the arrows.
        viewPager.setCurrentItem(year - 1970);
    }

    private void initYears() {
        for (int i = 1970; i <= 2120; i++) {
            ArrayList<Integer> list = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                list.add(j);
            }
            monthsByYear.put(i, list);
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    /**
     * Only the fields change; cells that are already bound keep their old highlight until convert
     * runs for them again, e.g. when a page is instantiated anew.
     */
    public void setSelectedDate(int year, int month){
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    /**
     * Creates one month grid per year page and keeps the pages removed by destroyItem in
     * recycledViews for reuse.
     */
    class YearPagerAdapter extends PagerAdapter {

        private LinkedList<View> recycledViews;
        HashMap<Integer, ArrayList<Integer>> monthsByYear;

        public YearPagerAdapter(HashMap<Integer, ArrayList<Integer>> monthsByYear) {
            this.monthsByYear = monthsByYear;
            recycledViews = new LinkedList<>();
        }

        @Override
        public int getCount() {
            return monthsByYear.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PageHolder holder = null;

            View pageView = null;
            if(recycledViews.size() == 0){
                holder = new PageHolder();
                pageView = LayoutInflater.from(context).inflate(R.layout.layout_month_change_rv, null);
                holder.recyclerView = pageView.findViewById(R.id.rv);
                pageView.setTag(holder);
            }else{
                // Reuse a page removed in destroyItem
                pageView = recycledViews.removeFirst();
                holder = (PageHolder) pageView.getTag();
            }

            // A fresh 6-column layout manager and a new adapter are set every time, so a reused
            // page shows the new year's months; the 12 months fill two rows of six.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 6));

            // Position 0 gives 1970 and position 150 gives 2120, matching the keys of
            // monthsByYear.
            Integer pageYear = position + 1970;

            BaseQuickAdapter adapter = new MonthGridAdapter(pageYear, monthsByYear.get(pageYear));

            holder.recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Grid position p is month p + 1, so position 0 is January; the year comes
                    // from currentYear, the page last selected, not from pageYear.
                    listener.onDateSelected(currentYear, position + 1);
                    MonthChangePopWindow.this.dismiss();
                }
            });

            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page leaves the container and is queued in recycledViews instead of being
            // dropped, so instantiateItem can reuse it.
            View view = (View) object;
            container.removeView(view);
            recycledViews.add(view);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so matching by identity is enough.
            return view == o;
        }

        /**
         * Stored as the page view's tag, so a reused page finds its RecyclerView without another
         * lookup.
         */
        public final class PageHolder {
            public RecyclerView recyclerView;
        }
    }

   /**
    * The year is fixed for each adapter, so only the grid of the page whose year equals
    * selectedYear can show a highlight.
    */
   class MonthGridAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        private Integer year;

       public MonthGridAdapter(Integer year, @Nullable List<Integer> data) {
           super(R.layout.item_month_change, data);
           this.year = year;
       }

       @Override
       protected void convert(@NonNull BaseViewHolder holder, Integer item) {
            // Both sides are unboxed; only the cell matching both the selected year and the
            // selected month gets the selected background and white text.
            if(selectedYear == year && selectedMonth == item){
                holder.getView(R.id.tv_item_month_change).setBackground(context.getResources().getDrawable(R.drawable.bg_month_change_select));
                holder.setTextColor(R.id.tv_item_month_change, context.getResources().getColor(R.color.white));
            }else{
                holder.getView(R.id.tv_item_month_change).setBackground(context.getResources().getDrawable(R.drawable.bg_month_change));
                holder.setTextColor(R.id.tv_item_month_change, context.getResources().getColor(R.color.textColorBlack));
            }

           // The label is the month number followed by the 月 suffix, e.g. 3月.
           holder.setText(R.id.tv_item_month_change, item + "月");
       }
   }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            // From 2024 this asks for item 53, which is 2023, with a smooth scroll; onPageSelected
            // then updates currentYear.
            viewPager.setCurrentItem(currentYear-1 - 1970, true);
        } else if (id == R.id.iv_right) {
            viewPager.setCurrentItem(currentYear+1 - 1970, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        viewPager = contentView.findViewById(R.id.vp);
        leftArrow = contentView.findViewById(R.id.iv_left);
        rightArrow = contentView.findViewById(R.id.iv_right);
        // Both arrows route to onClick, which tells them apart by view id.
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    public interface MonthChangeListener {
        void onYearChanged(int year);

        void onDateSelected(int year, int month);
    }
}
