// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.activity_word_summary.* (layout activity_word_summary), Activity receiver.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_word_summary

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syritra.pandora.R
import com.syritra.pandora.utils.widget.Toolbar

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_lesson: TextView get() = findViewById<TextView>(R.id.tv_lesson)!!
val Activity.tv_word_count: TextView get() = findViewById<TextView>(R.id.tv_word_count)!!
val Activity.ll_play_all: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_play_all)!!
val Activity.iv_play_all: ImageView get() = findViewById<ImageView>(R.id.iv_play_all)!!
val Activity.tv_play_all: TextView get() = findViewById<TextView>(R.id.tv_play_all)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
