/*
 * Filters a doc practice list by keyword and opens a chosen match in a timed course web page. It
 * reads the same extras that MaterialListActivity passes on and shows the keyboard at once. A
 * search runs when the keyboard's search action fires. Matching runs on the IO executor, and the
 * result list is posted back to the UI thread, where it replaces the adapter data.
 */
package com.syritra.pandora.ui.course.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.syritra.pandora.AppExecutors
import com.syritra.pandora.R
import com.syritra.pandora.RxTextUtils
import com.syritra.pandora.UrlConfig
import com.syritra.pandora.base.extension.trimmedText
import com.syritra.pandora.base.extension.hideKeyboard
import com.syritra.pandora.base.extension.setVisibleOrGone
import com.syritra.pandora.base.extension.showKeyboard
import com.syritra.pandora.base.extension.subscribe
import com.syritra.pandora.base.ui.BaseCompatActivity
import com.syritra.pandora.network.bean.CourseChildBean
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.widget.web.WebActivity

class MaterialSearchActivity : BaseCompatActivity() {
    companion object Launcher {
        fun start(context: Context, params: Bundle?) {
            val intent = Intent(context, MaterialSearchActivity::class.java)
            // A null bundle starts the screen with no extras, so its list is empty and every
            // search finds nothing.
            params?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var docPracticesBeans: ArrayList<CourseChildBean.DocPracticesBean>
    private var channelId: String? = null
    private var groupName: String? = null
    private var channelName: String? = null
    lateinit var adapter: MaterialListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492978)
        initBase()
        // Only this list is searched; it is set here and never changed afterwards, including by
        // the worker thread that reads it.
        docPracticesBeans = intent.getSerializableExtra("param_data")
                as ArrayList<CourseChildBean.DocPracticesBean>? ?: ArrayList()
        channelId = intent.getStringExtra("param_channel_id")
        groupName = intent.getStringExtra("param_group_name")
        channelName = intent.getStringExtra("param_channel_name")
        val hotVip = intent.getBooleanExtra("param_hot_vip", false)
        adapter = MaterialListAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // The keyboard is hidden before leaving for the web page.
                hideKeyboard()
                val urlPath = "${UrlConfig.docPracticeUrl}$channelId/${it.get_id()}?groupName=$groupName"
                WebActivity.startTimedCourseWebPage(activity, it.getName(), urlPath, channelId, channelName, if (hotVip) "hotVip" else "normal")
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            supportFinishAfterTransition()
        }
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_content).setText("")
        }
        findViewById<EditText>(R.id.et_content).showKeyboard()
        RxTextUtils.textChanges(findViewById<EditText>(R.id.et_content)).subscribe {
            // The clear button shows only while the field holds text.
            findViewById<ImageView>(R.id.iv_clear).setVisibleOrGone(it.isNotEmpty())
        }
        findViewById<EditText>(R.id.et_content).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = findViewById<EditText>(R.id.et_content).trimmedText
                searchByKeyword(keyword)
                true
            } else {
                false
            }

        }
    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    private fun showResults(results: MutableList<CourseChildBean.DocPracticesBean>) {
        adapter.setNewData(results)
        // The empty view is set only when nothing matched. It is inflated fresh for each empty
        // result, using the RecyclerView for layout params without attaching to it.
        if (results.isEmpty()) {
            val emptyView = layoutInflater.inflate(2131493186,
                    findViewById<RecyclerView>(R.id.recyclerView), false)
            emptyView.findViewById<TextView>(R.id.tv_empty)
                    .text = "抱歉，没有找到这节资料～"
            adapter.emptyView = emptyView
        }
    }

    private fun searchByKeyword(keyword: CharSequence?) {
        // A null or empty keyword does nothing, so the previous results stay on screen.
        keyword ?: return
        if (keyword.isEmpty()) {
            return
        }
        AppExecutors.getIoExecutor().execute {
            val result = mutableListOf<CourseChildBean.DocPracticesBean>()
            for (bean in docPracticesBeans) {
                val docName = bean.getName()
                // Spaces are removed from the name but not from the keyword, and case is ignored:
                // "Unit 3 Notes" becomes "Unit3Notes", which matches "unit3" but not "unit 3".
                if (docName.replace(" ", "")
                                .contains(keyword, true)) {
                    result.add(bean)
                }
            }
            // The alive check runs on the worker thread before posting; if it fails, the results
            // are dropped.
            if (CommonUtils.isActivityAlive(this)) {
                runOnUiThread {
                    showResults(result)
                    // The keyboard is hidden only when something matched, so after an empty result
                    // it stays up for a new keyword.
                    if (result.isNotEmpty()) {
                        hideKeyboard()
                    }
                }
            }
        }
    }
}
