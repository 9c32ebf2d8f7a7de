/*
 * Hosts a horizontal color picker inside a frame layout. Each constructor inflates the layout and
 * finds the list view, but the adapter and palette are only set up when init is called, so init
 * must run before any selection exists. A tap moves the selection to the tapped color. The new
 * color is then reported to the optional callback and stored in IMGTextEditDialog.selectedColor.
 */
package me.alnerix.imaging

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class ToolsLayout : FrameLayout {
    private lateinit var colorAdapter: ColorsAdapter
    private lateinit var rvColor: RecyclerView
    private var callback: ColorCallback? = null

    /**
     * Holds the current palette color as an int, and stays 0 until init runs.
     */
    var selectedColor = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initColors() {
        rvColor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter = ColorsAdapter()
        rvColor.adapter = colorAdapter
        val list = listOf(
            ColorItem(Color.parseColor("#E75E58"), true),
            ColorItem(Color.parseColor("#F2F2F2")),
            ColorItem(Color.parseColor("#F5C543")),
            ColorItem(Color.parseColor("#57BE6A")),
            ColorItem(Color.parseColor("#4FABF8")),
            ColorItem(Color.parseColor("#6467E7")),
            ColorItem(Color.parseColor("#DE64E7"))
        )

        // The first entry starts out selected, so its color is published right away. A callback
        // that is registered after init does not receive this first report.
        selectedColor = list[0].color
        callback?.onColorSelected(selectedColor)
        IMGTextEditDialog.selectedColor = selectedColor
        colorAdapter.addData(list)
        colorAdapter.setOnItemClickListener { _, _, position ->
            for (i in 0 until colorAdapter.data.size) {
                val item = colorAdapter.data[i]
                if (item.selected) {
                    item.selected = false
                    colorAdapter.notifyItemChanged(i)
                    break
                }
            }
            // Tapping the color that is already selected clears it in the loop above and then sets
            // it again here, so it stays selected.
            colorAdapter.data[position].selected = true
            selectedColor = colorAdapter.data[position].color
            callback?.onColorSelected(selectedColor)
            IMGTextEditDialog.selectedColor = selectedColor
            colorAdapter.notifyItemChanged(position)
        }
    }

    private fun initView() {
        // The layout is inflated with attachToRoot set to false and then attached explicitly with
        // addView.
        val rootView = LayoutInflater.from(context).inflate(R.layout.image_fragment_tools, this, false)
        addView(rootView)

        rvColor = rootView.findViewById(R.id.rv_color)
    }

    fun init() {
        initColors()
    }

    fun setColorCallback(callback: ColorCallback) {
        this.callback = callback
    }
}
