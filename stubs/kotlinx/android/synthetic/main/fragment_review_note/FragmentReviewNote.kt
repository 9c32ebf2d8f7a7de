// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.fragment_review_note.* (layout fragment_review_note), Fragment receiver.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.fragment_review_note

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syritra.pandora.R
import com.syritra.pandora.utils.widget.CanDisScrollViewPager
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout

val Fragment.tabLayout: SlidingTabLayout get() = view!!.findViewById<SlidingTabLayout>(R.id.tabLayout)!!
val Fragment.ll_channel: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_channel)!!
val Fragment.tv_channel: TextView get() = view!!.findViewById<TextView>(R.id.tv_channel)!!
val Fragment.iv_channel_arrow: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_channel_arrow)!!
val Fragment.viewPager: CanDisScrollViewPager get() = view!!.findViewById<CanDisScrollViewPager>(R.id.viewPager)!!
