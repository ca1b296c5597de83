/*
 * Shows donation records as a three-column grid: the top three share one podium row ordered
 * second, first, third, and every later record fills a row. bindUI calls initViews, which wires
 * the support button, the adapter, the span lookup, one ItemBinder for all cells and a state
 * layout whose retry button reloads through DonationsPresenter. initData starts the first load;
 * showRanking turns the list into AdapterItems read by the span lookup, and onLoadFail shows the
 * empty view. The support button opens SupportMeActivity.
 */
package com.android.superli.btremote.ui.activity.donation;

import theme.ColorResolver;

import com.android.base.adapter.ItemBinder;
import com.android.base.adapter.AdapterItem;

import http.HttpResponse;

import ui.state.ClickListener;
import ui.state.StateLayoutHelper;

import presenter.DonationsPresenter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SuperAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

import app.core.UserProfile;
import app.core.IconCatalog;

/**
 * 赠送记录
 */

public class DonationActivity extends XActivity<DonationsPresenter> implements View.OnClickListener {

    private RecyclerView recyclerView;

    private SuperAdapter adapter;

    /**
     * Grid cells in display order; getSpanSize reads this list by adapter position, so it must
     * match the adapter's data.
     */
    private List<AdapterItem> items;

    private ItemBinder<RankingBean> rankingBinder;

    private StateLayoutHelper stateLayout;

    private void initViews() {
        // Touch-scale click on the support button routes to onClick, which opens
        // SupportMeActivity.
        ClickUtils.setTouchScaleClickListener(findViewById(R.id.fab_support), this);

        recyclerView = findViewById(R.id.recycler_view);

        items = new ArrayList<>();

        // These ranking layouts are the same ones ShareListActivity uses; each AdapterItem built
        // in showRanking names one of them.
        adapter = new SuperAdapter(this, new int[]{R.layout.item_ranking_placeholder, R.layout.item_ranking_first, R.layout.item_ranking_second, R.layout.item_ranking_third, R.layout.item_ranking});

        //setHasFixedSize(true)来提升RecyclerView的性能
        recyclerView.setHasFixedSize(true);
        //LayoutManager负责测量和定位RecyclerView的itemView，并确定如何回收重用它们
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        //SpanSizeLookup 决定每个position的item所占的格子数
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Podium cells span 1 of 3 columns and later records span 3, so the first row
                // holds exactly three cells.
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Captured once; every bound record is compared against it to mark the current user.
        String userInformationId = UserProfile.getUserInformationId();

        rankingBinder = new ItemBinder<RankingBean>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, RankingBean rankingBean, int position) {
                TextView tvAddNum = holder.getView(R.id.tv_add_num);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvNum = holder.getView(R.id.tv_num);
                ImageView ivIcon = holder.getView(R.id.iv_icon);

                // Amounts get a ¥ prefix, and the amount view's compound drawables and their
                // padding are removed, so the shared ranking layouts show only money here.
                tvAddNum.setText("¥" + rankingBean.add_num);
                tvAddNum.setCompoundDrawables(null, null, null, null);
                tvAddNum.setCompoundDrawablePadding(0);

                // The current user's record gets a "myself" suffix in the theme color via
                // Html.fromHtml; userinformation_id must be non-null or equals throws.
                if (rankingBean.userinformation_id.equals(userInformationId)) {
                   tvName.setText(Html.fromHtml(rankingBean.name + "<font color='" + ColorResolver.getHexColor() + "'>" + getString(R.string.myself) + "</font>"));
                } else {
                    tvName.setText(rankingBean.name);
                }

                tvNum.setText(rankingBean.num + "");
                // icon must be numeric text, or parseInt throws NumberFormatException; IconCatalog
                // maps the number to a drawable resource id.
                ivIcon.setImageResource(IconCatalog.findIcon(Integer.parseInt(rankingBean.icon)).rid);
            }
        };

        View contentView = findViewById(R.id.content_view);

        stateLayout = StateLayoutHelper.newBuilder(this)
                   .setContainer(contentView)
                   .setRetryListener(new ClickListener() {
                       @Override
                       public void onClick(View view) {
                           stateLayout.showError();
                           getPresenter().loadDonations();
                       }
                   }).build();

        stateLayout.showError();
    }

    /**
     * Ranks are written into each bean's num as index + 1, so the list must be sorted best-first.
     * Example with 4 records: second (index 1), first (index 0), third (index 2) at span 1, then
     * index 3 as num 4 at span 3. With one record, placeholders flank it; with two, a placeholder
     * takes the right column.
     */
    public void showRanking(List<RankingBean> list) {
        stateLayout.showLoading();

        int size = list.size();

        if (size == 1) {

            RankingBean bean = list.get(0);

            bean.num = 1;
            items.add(new AdapterItem(R.layout.item_ranking_placeholder, 1, bean, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_first, 1, bean, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_placeholder, 1, bean, rankingBinder));

        } else if (size == 2) {

            RankingBean bean1 = list.get(0);

            bean1.num = 1;

            RankingBean bean2 = list.get(1);
            bean2.num = 2;

            items.add(new AdapterItem(R.layout.item_ranking_second, 1, bean2, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_first, 1, bean1, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_placeholder, 1, bean1, rankingBinder));

        } else if (size >= 3) {

            RankingBean bean1 = list.get(0);

            bean1.num = 1;

            RankingBean bean2 = list.get(1);
            bean2.num = 2;

            RankingBean bean3 = list.get(2);
            bean3.num = 3;

            // Order second, first, third keeps the top donor in the centre column.
            items.add(new AdapterItem(R.layout.item_ranking_second, 1, bean2, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_first, 1, bean1, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_third, 1, bean3, rankingBinder));

            if (size > 3) {
                for (int i = 3; i < size; i++) {
                    RankingBean bean = list.get(i);
                    bean.num = i + 1;
                    // Span 3 gives every record after third place its own full row.
                    items.add(new AdapterItem(R.layout.item_ranking, 3, bean, rankingBinder));
                }
            }

        }
        adapter.setData(items);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_support) {
            ActivityLauncher.with(this)
                    .setTargetClass(SupportMeActivity.class)
                    .start();
        }
    }

    @Override
    public void initData() {
        getPresenter().loadDonations();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grades;
    }

    @Override
    public int getTitleResId() {
        return R.string.donation_record;
    }

    @Override
    public DonationsPresenter createPresenter() {
        return new DonationsPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        initViews();
    }

    /**
     * Any load failure shows the empty view; the response is not inspected.
     */
    public void onLoadFail(HttpResponse<String> httpResponse) {
        stateLayout.showEmpty();
    }
}
