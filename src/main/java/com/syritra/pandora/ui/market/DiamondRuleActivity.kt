/*
 * Fetches page-browsing info from the API, shows its gain rule, and lists five fixed page entries
 * whose taps start ImageDisplayActivity with the entry's link. onCreate builds the toolbar, list
 * and adapter, then calls getLoadingDialog. A successful response goes to showRule, which fills
 * the rule text, matches the rule panel's height to the content column and appends the entries.
 * The adapter words the "recommend" row differently and hides the divider on the final row.
 */
package com.syritra.pandora.ui.market

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.R
import com.syritra.pandora.base.extension.setVisibleOrGone
import com.syritra.pandora.base.extension.showToast
import com.syritra.pandora.base.ui.BaseCompatActivity
import com.syritra.pandora.bean.response.ViewPageInfoResponse
import com.syritra.pandora.ui.image.ImageDisplayActivity
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.utils.widget.Toolbar
import kotlinx.android.synthetic.main.activity_diamond_rule.*
import kotlinx.android.synthetic.main.item_diamond_page.view.*

class DiamondRuleActivity : BaseCompatActivity() {

    lateinit var mAdapter: Adapter

    fun getLoadingDialog() {
        ApiClient.getApiService()
                .viewPageInfo
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(object : BaseObserver<ViewPageInfoResponse>() {
                    override fun onSuccess(t: ViewPageInfoResponse) {
                        // Only a zero errCode with a non-null item reaches showRule; any other
                        // reply, like a network failure, ends in a toast and leaves the list
                        // empty.
                        if (t.errCode == 0 && t.item != null) {
                            showRule(t)
                        } else {
                            showToast("加载失败")
                        }
                    }

                    override fun onFailure(e: Throwable, errorMsg: String) {
                        super.onFailure(e, errorMsg)
                        showToast("网络异常")
                    }
                })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diamond_rule)
        initBase()
        findViewById<Toolbar>(R.id.toolbar).setTitleText("浏览APP页面")
        // The adapter must be assigned before getLoadingDialog runs, because showRule calls
        // addData on it and the lateinit field would throw if it were unset.
        mAdapter = Adapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { ImageDisplayActivity.start(activity, "操作说明", it.link) }
        }
        getLoadingDialog()
    }

    private fun showRule(response: ViewPageInfoResponse) {
        tv_rule.text = response.item.gainRule
        tv_rule.post {
            // Stretch the rule panel to the height of the content column once it is laid out
            ll_content.post {
                // Reading the height inside a posted block lets the layout pass finish first; read
                // earlier, the height could still be 0.
                val height = ll_content.height
                val params = fl_rule.layoutParams
                params.height = height
                fl_rule.layoutParams = params
            }
        }
        // The order of these adds is the row order on screen. Each entry's link holds the matching
        // description from the response, and that is what the click handler passes on.
        val list = mutableListOf<PageEntry>()
        list.add(PageEntry("为你推荐", "personalRecommend", response.item.personalRecommendDesc))
        list.add(PageEntry("首页顶部活动图", "banner", response.item.bannerDesc))
        list.add(PageEntry("首页弹框海报", "indexPageModal", response.item.indexPageModalDesc))
        list.add(PageEntry("邀请有奖", "recommend", response.item.recommendDesc))
        list.add(PageEntry("学习完成推荐弹框", "learnFinish", response.item.learnFinishDesc))
        // addData appends rather than replaces, so each successful load adds five more rows.
        mAdapter.addData(list)
    }

    data class PageEntry(val name: String? = "",
                         val type: String = "",
                         val link: String? = "") {
        override fun toString(): String = "ItemBean(name=$name, type=$type, link=$link)"
    }

    class Adapter : BaseQuickAdapter<PageEntry, BaseViewHolder>(R.layout.item_diamond_page) {
        override fun convert(helper: BaseViewHolder, item: PageEntry?) {
            item?.let {
                if (it.type == "recommend") {
                    helper.itemView.tv_title.text = "浏览【${it.name}】页面"
                } else {
                    helper.itemView.tv_title.text = "点击【${it.name}】浏览页面"
                }

                // The divider shows on every row except the one whose position equals the last
                // data index.
                helper.itemView.line.setVisibleOrGone(helper.adapterPosition != mData.size - 1)
            }
        }
    }
}
