/*
 * Presenter for the collection review screen. loadCollection fetches the collected practices of a
 * course and hands channels, status and practices to the view, replacing missing lists with empty
 * ones. cancelCollect removes one collected practice and, on success, tells the view which row to
 * drop. Both requests run on the io-to-main schedulers and are bound to the view through
 * bindUntilDestroy.
 */
package com.syritra.pandora.ui.home.review.collection

import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.base.extension.printDebug
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.request.CourseCollectionRequest
import com.syritra.pandora.bean.response.CourseCollectionListResponse
import com.syritra.pandora.bean.response.CourseCollectionResponse
import com.syritra.pandora.utils.RxUtils

class CollectionPresenter : BasePresenter<CollectionView>() {

    fun loadCollection(courseId: String?) {
        val observable = ApiClient.getApiService()
            .getCollectionList(courseId)
            .compose(RxUtils.ioToMainTransformer())
        observable.compose(mView.bindUntilDestroy())
            .subscribe(object :
                BaseObserver<CourseCollectionListResponse>() {
                override fun onSuccess(response: CourseCollectionListResponse) {
                    // onRefreshed runs before the errCode check and again in onFailure, so the
                    // refresh state ends whatever the result is.
                    mView.onRefreshed()
                    if (response.errCode != 0) return
                    // A null channel list is replaced with an empty one, so showChannels never
                    // receives null.
                    if (response.channels == null) {
                        response.channels = ArrayList()
                    }
                    mView.showChannels(response.channels)
                    if (response.item != null) {
                        mView.showMessage(response.item.status)
                        if (response.item.practices == null) {
                            response.item.practices = ArrayList()
                        }
                        mView.showPractices(
                            response.item._channel,
                            response.item.practices
                        )
                    } else {
                        // With no item, the view is cleared with a null channel and an empty
                        // practice list.
                        mView.showPractices(null, ArrayList())
                    }
                }

                override fun onFailure(e: Throwable, message: String) {
                    super.onFailure(e, message)
                    mView.onRefreshed()

                }
            })
    }

    /**
     * position is only passed back to showDeleteResult so the view can remove the matching row.
     */
    fun cancelCollect(position: Int,collectionId: String?, practiceId: String?) {
        ApiClient.getApiService()
            .removeCollection(CourseCollectionRequest(collectionId, practiceId))
            .compose(RxUtils.ioToMainTransformer())
            .compose(mView.bindUntilDestroy())
            .subscribe(object : BaseObserver<CourseCollectionResponse>(mView.asLoadingView()) {
                override fun onSuccess(response: CourseCollectionResponse) {
                    if (response.errCode == 0) {
                        printDebug("已取消收藏")
                        mView.showDeleteResult(position, practiceId)
                    } else {
                        // A non-zero errCode goes through onFailure, so it is handled and logged
                        // the same way as a network error.
                        onFailure(Throwable("fail"), "")
                    }
                }

                override fun onFailure(e: Throwable, message: String) {
                    super.onFailure(e, message)
                    printError("取消失败")
                }
            })
    }

}
