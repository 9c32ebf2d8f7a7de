// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.word_record_bar.view.* (View receiver).
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.word_record_bar.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.syritra.pandora.R

val View.iv_play: ImageView get() = findViewById<ImageView>(R.id.iv_play)!!
val View.iv_record: ImageView get() = findViewById<ImageView>(R.id.iv_record)!!
val View.iv_volume: ImageView get() = findViewById<ImageView>(R.id.iv_volume)!!
val View.record_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.record_bar)!!
val View.tv_record: TextView get() = findViewById<TextView>(R.id.tv_record)!!
val View.tv_score: TextView get() = findViewById<TextView>(R.id.tv_score)!!
val View.view_loading: View get() = findViewById<View>(R.id.view_loading)!!
val View.view_volume_bg: View get() = findViewById<View>(R.id.view_volume_bg)!!
