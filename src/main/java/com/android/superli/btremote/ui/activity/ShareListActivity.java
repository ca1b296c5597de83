/*
 * Shows a ranking as a three-column grid in which the top three entries share one podium row,
 * ordered second, first, third, and every later entry takes a full row. bindUI calls initViews,
 * which builds the adapter, the span lookup, one ItemBinder shared by all cells, and a state
 * layout whose retry button reloads through GradesPresenter. initData starts the first load.
 * showRanking turns the loaded list into AdapterItems in the items field, which the span lookup
 * reads by position, and onLoadFail switches the state layout to its empty view.
 */
package com.android.superli.btremote.ui.activity;

import com.android.base.adapter.ItemBinder;
import com.android.base.adapter.AdapterItem;

import theme.ColorResolver;

import http.HttpResponse;

import ui.state.ClickListener;
import ui.state.StateLayoutHelper;

import presenter.GradesPresenter;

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
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

import app.core.UserProfile;
import app.core.IconCatalog;

/**
 * 排行榜
 */

public class ShareListActivity extends XActivity<GradesPresenter> {

    private RecyclerView recyclerView;

    private SuperAdapter adapter;

    /**
     * Grid cells in display order; getSpanSize indexes this list by adapter position, so it must
     * match the data handed to the adapter.
     */
    private List<AdapterItem> items;

    private ItemBinder<RankingBean> rankingBinder;

    private StateLayoutHelper stateLayout;

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);

        items = new ArrayList<>();

        // Registers the five row layouts that showRanking can emit; every AdapterItem it builds
        // uses one of these ids.
        adapter = new SuperAdapter(this, new int[]{R.layout.item_ranking_placeholder, R.layout.item_ranking_first, R.layout.item_ranking_second, R.layout.item_ranking_third, R.layout.item_ranking});

        //setHasFixedSize(true)来提升RecyclerView的性能
        recyclerView.setHasFixedSize(true);
        //LayoutManager负责测量和定位RecyclerView的itemView，并确定如何回收重用它们
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        //SpanSizeLookup 决定每个position的item所占的格子数
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Podium cells span 1 of the 3 columns and later entries span 3, so the first row
                // holds exactly three cells and each later entry fills a row.
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Captured once when the views are built; the binder compares every entry against this
        // value to mark the current user.
        String userInformationId = UserProfile.getUserInformationId();
        rankingBinder = new ItemBinder<RankingBean>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, RankingBean rankingBean, int position) {
                TextView tvAddNum = holder.getView(R.id.tv_add_num);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvNum = holder.getView(R.id.tv_num);
                ImageView ivIcon = holder.getView(R.id.iv_icon);

                tvAddNum.setText(rankingBean.add_num + "");

                // The current user's entry gets a "myself" suffix in the theme color from
                // ColorResolver, rendered through Html.fromHtml; userinformation_id must be
                // non-null or equals throws.
                if (rankingBean.userinformation_id.equals(userInformationId)) {
                    tvName.setText(Html.fromHtml(rankingBean.name + "<font color='" + ColorResolver.getHexColor() + "'>" + getString(R.string.myself) + "</font>"));
                } else {
                    tvName.setText(rankingBean.name);
                }

                tvNum.setText(rankingBean.num + "");
                // icon holds a number as text, so parseInt throws NumberFormatException if it is
                // not numeric; IconCatalog maps the number to a drawable resource id.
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
                        getPresenter().loadGrades();
                    }
                })
                .build();

        stateLayout.showError();
    }

    /**
     * Ranks are written into each bean's num as list index + 1, so the list must already be sorted
     * best-first. Example with 5 entries: second (index 1, num 2), first (index 0, num 1) and
     * third (index 2, num 3) at span 1, then index 3 as num 4 and index 4 as num 5 at span 3. An
     * empty list adds no items.
     */
    public void showRanking(List<RankingBean> list) {
        stateLayout.showLoading();

        int size = list.size();

        // With one entry, a placeholder on each side keeps the winner in the centre column.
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

            // Left-to-right order second, first, placeholder keeps first place in the centre
            // column.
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

            // Podium order second, first, third puts the winner in the middle of the three
            // columns.
            items.add(new AdapterItem(R.layout.item_ranking_second, 1, bean2, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_first, 1, bean1, rankingBinder));
            items.add(new AdapterItem(R.layout.item_ranking_third, 1, bean3, rankingBinder));

            if (size > 3) {
                for (int i = 3; i < size; i++) {
                    RankingBean bean = list.get(i);
                    bean.num = i + 1;
                    items.add(new AdapterItem(R.layout.item_ranking, 3, bean, rankingBinder));
                }
            }

        }
        adapter.setData(items);
    }

    @Override
    public void initData() {
        getPresenter().loadGrades();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_list;
    }

    @Override
    public int getTitleResId() {
        return R.string.rank_list;
    }

    @Override
    public GradesPresenter createPresenter() {
        return new GradesPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        initViews();
    }

    /**
     * Any load failure shows the empty view; the response itself is not inspected.
     */
    public void onLoadFail(HttpResponse<String> httpResponse) {
        stateLayout.showEmpty();
    }
}
