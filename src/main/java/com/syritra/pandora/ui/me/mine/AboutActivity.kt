/*
 * Shows an about screen whose three rows each open a web page without a title bar. Each page takes
 * its title from a string resource. onCreate sets the layout, then initBase sets the toolbar
 * title, then the row click listeners are attached. The order matters because binding and the
 * toolbar must exist before they are used.
 */
package com.syritra.pandora.ui.me.mine

import android.os.Bundle
import com.syritra.pandora.TripleLinearLayoutBinding
import com.syritra.pandora.base.BaseActivity
import com.syritra.pandora.utils.widget.web.WebActivity

class AboutActivity : BaseActivity<TripleLinearLayoutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492892)
        initBase()
        setListeners()
    }

    override fun initBase() {
        super.initBase()
        setToolbarTitle(getString(2131755047))
    }

    private fun setListeners() {
        binding.thirdLayout.setOnClickListener {
            WebActivity.startWebPageNoTitle(this, true, getString(2131755578),
                    "https://news-static.example/news.html?key=202010-jWpnLLpHOHqP")
        }
        binding.firstLayout.setOnClickListener {
            WebActivity.startWebPageNoTitle(this, true, getString(2131755391),
                    "https://files.example/user-agreement/agreement.html")
        }
        binding.secondLayout.setOnClickListener {
            WebActivity.startWebPageNoTitle(this, true, getString(2131755392),
                    "https://news-static.example/news.html?key=202212-QNJIKEgBugcT")
        }
    }
}
