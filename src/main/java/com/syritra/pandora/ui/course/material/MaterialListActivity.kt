/*
 * Lists the doc practices passed in through the intent and opens the tapped one in a timed course
 * web page. Launcher.start packs the channel fields, VIP flag and list into extras, and onCreate
 * reads them back with the same keys. A sort button reverses the stored list in place and hands it
 * back to the adapter. The search field forwards all extras to MaterialSearchActivity.
 */
package com.syritra.pandora.ui.course.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.syritra.pandora.R
import com.syritra.pandora.UrlConfig
import com.syritra.pandora.base.ui.BaseCompatActivity
import com.syritra.pandora.network.bean.CourseChildBean
import com.syritra.pandora.utils.widget.web.WebActivity

class MaterialListActivity : BaseCompatActivity() {
    companion object Launcher {
        @JvmStatic
        fun start(context: Context, data: java.util.ArrayList<*>?, channelId:String?, groupName:String?, channelName:String?, hotVip:Boolean) {
            val intent = Intent(context, MaterialListActivity::class.java)
            intent.putExtra("param_channel_id", channelId)
            intent.putExtra("param_channel_name", channelName)
            intent.putExtra("param_group_name", groupName)
            intent.putExtra("param_hot_vip", hotVip)
            // onCreate reads this back as an ArrayList of DocPracticesBean; a null list is stored
            // as null and becomes an empty list there.
            intent.putExtra("param_data", data)
            context.startActivity(intent)
        }
    }

    private lateinit var docPracticesBeans: ArrayList<CourseChildBean.DocPracticesBean>
    private var channelId: String? = null
    private var groupName: String? = null
    private var channelName: String? = null
    private var isReversed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492977)
        initBase()
        // A missing or null list falls back to an empty list, so sorting and search always have a
        // list to work on.
        docPracticesBeans = intent.getSerializableExtra("param_data")
                as ArrayList<CourseChildBean.DocPracticesBean>? ?: ArrayList()
        channelId = intent.getStringExtra("param_channel_id")
        groupName = intent.getStringExtra("param_group_name")
        channelName = intent.getStringExtra("param_channel_name")
        val hotVip = intent.getBooleanExtra("param_hot_vip", false)
        val adapter = MaterialListAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // With channelId "c1", id "d9" and groupName "g", the path is docPracticeUrl
                // followed by "c1/d9?groupName=g"; a null channelId or groupName is written as
                // "null".
                val urlPath = "${UrlConfig.docPracticeUrl}$channelId/${it.get_id()}?groupName=$groupName"
                WebActivity.startTimedCourseWebPage(activity, it.getName(), urlPath, channelId, channelName, if (hotVip) "hotVip" else "normal")
            }
        }
        val emptyView = layoutInflater.inflate(2131493162, null, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = getString(2131755221)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(2131230973)
        adapter.emptyView = emptyView
        adapter.addData(docPracticesBeans)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            supportFinishAfterTransition()
        }
        findViewById<ImageView>(R.id.iv_sort).setOnClickListener {
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
            // Each tap flips the order, so two taps restore the original order, and the icon
            // follows isReversed.
            isReversed = !isReversed
            findViewById<ImageView>(R.id.iv_sort).setImageResource(if (isReversed) 2131231048 else 2131231047)
            docPracticesBeans.reverse()
            adapter.setNewData(docPracticesBeans)
        }
        findViewById<TextView>(R.id.et_content).setOnClickListener {
            // Passing the whole extras bundle gives the search screen the same list and channel
            // fields under the same keys.
            MaterialSearchActivity.start(activity, intent.extras)
        }
    }
}
