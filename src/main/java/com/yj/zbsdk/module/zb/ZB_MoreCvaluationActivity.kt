/*
 * Shows one task's comments in a paged list, loaded over HTTP, with pull-to-refresh and load-more.
 * initData starts an automatic refresh. The refresh requests page 1 and replaces the adapter
 * contents, and each load-more posts the current page and appends the results. Both handlers share
 * the page counter and the refresh layout, and use currentPage and totalPage from the response's
 * data object to decide whether more pages remain. Load-more is switched off while a refresh is
 * running and switched back on when the refresh ends.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yj.zbsdk.core.presenter.AppealPresenter
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_TaskDetailsCommentAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.data.zb_taskdetails.DiscussDTO
import com.yj.zbsdk.data.zb_taskdetails.UserDTO
import kotlinx.android.synthetic.main.zb_activity_more_cvaluation.*
import org.json.JSONObject

/**
 * 悬赏任务-更多评价
 */
class ZB_MoreCvaluationActivity : BaseActivity(),OnLoadMoreListener,OnRefreshListener{

    /**
     * Created lazily with an empty list; onRefresh replaces its contents and onLoadMore appends to
     * them.
     */
    val mCommentAdapter: ZB_TaskDetailsCommentAdapter by lazy { ZB_TaskDetailsCommentAdapter(this,ArrayList()) }

    /**
     * Read from the intent on first access and appended directly to the base URL for both
     * requests.
     */
    val taskId by lazy {intent.getStringExtra("MOBILE_VALUE")}
    val mPresenter: AppealPresenter = AppealPresenter(this)

    override fun onBindLayout(): Int = R.layout.zb_activity_more_cvaluation

    override fun initData() {
        // Triggers onRefresh, so the first page always arrives through the refresh path rather
        // than through onLoadMore.
        mRefreshLayout.autoRefresh()
    }

    override fun initView() {
        // Load-more does not fire while the list is shorter than the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setOnRefreshListener(this)
        mRecyclerView.adapter = mCommentAdapter
    }

    /**
     * Next page to request. A successful refresh resets it to 1 and each handled response adds one: refresh
     * loads page 1 and leaves 2, so the next load-more asks for page 2.
     */
    var page = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Http.post("${ApiUrls.getBaseUrl()}$taskId")
                .param("authorization",ConfigManager.getInstance().token)
                .param("page", page)
                .enqueue(object : ResponseCallback<String>() {

                    override fun onResponse(response: ResponseData<String, String>) {
                        val json: String = (response.body().toString())
                        // A missing data object becomes an empty one, so the list is empty and
                        // paging stops instead of throwing.
                        val jsonObject = JSONObject(json).optJSONObject("data") ?: JSONObject()
                        // This handler reads currentPage, totalPage and data from inside the data
                        // object of the response. If a field is missing, optInt gives 0, so the
                        // check below ends paging.
                        val currentPage=jsonObject.optInt("currentPage")
                        val totalPage = jsonObject.optInt("totalPage")
                        val list = JSONObjectInUtils.getArrayList(jsonObject.optJSONArray("data"),DiscussDTO::class.java)
                        for (index in 0 until list.size) {
                            val discussDTO = list[index]
                            // Each item's nested user object is read from the same array index and
                            // attached, which relies on the list keeping the JSON array's order.
                            var user = jsonObject.optJSONArray("data")?.optJSONObject(index)?.optJSONObject("user")
                            discussDTO.user = JSONObjectInUtils.getPublicFiled(user,UserDTO::class.java)
                        }
                        mCommentAdapter.addData(list)
                        // For example, currentPage 2 and totalPage 3 allow another load, while
                        // currentPage 3 and totalPage 3 show the no-more-data footer.
                        if (currentPage < totalPage) {
                            //设置加载完成
                            mRefreshLayout.finishLoadMore(true)
                        }else {
                            //没有更多数据直接提示
                            mRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // Advances after every handled response, including the last page.
                        page++
                    }

                    override fun onFailure(e: Exception?) {
                        super.onFailure(e)
                        // The page counter is left unchanged, so the next load-more asks for the
                        // same page again.
                        mRefreshLayout.finishLoadMore(false)
                    }
                })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Keeps a load-more from appending to a list that this refresh is about to replace.
        mRefreshLayout.setEnableLoadMore(false)
        //刷新
        Http.post("${ApiUrls.getBaseUrl()}$taskId")
                .param("authorization",ConfigManager.getInstance().token)
                .param("page", 1)
                .enqueue(object : ResponseCallback<String>() {

                    override fun onResponse(response: ResponseData<String, String>) {
                        val json: String = (response.body().toString())
                        // On a non-success response the list and the page counter are left as they
                        // were, but the layout is still released below.
                        if (NetVerifyUtils.isSuccess(response)){
                            val data = JSONObject(json).getJSONObject("data")
                            val currentPage=data.optInt("currentPage")
                            val totalPage = data.optInt("totalPage")
                            val list = JSONObjectInUtils.getArrayList(data.optJSONArray("data"),DiscussDTO::class.java)
                            for (index in 0 until list.size) {
                                val discussDTO = list[index]
                                var user = data.optJSONArray("data")?.optJSONObject(index)?.optJSONObject("user")
                                discussDTO.user = JSONObjectInUtils.getPublicFiled(user,UserDTO::class.java)
                            }
                            mCommentAdapter.setList(list)
                            page = 1
                            //没有更多数据直接提示
                            if (currentPage >= totalPage) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            page++
                        }
                        // Runs whether or not the response succeeded, so the layout always leaves
                        // its refreshing state.
                        mRefreshLayout.setEnableLoadMore(true)
                        mRefreshLayout.finishRefresh()
                    }

                    override fun onFailure(e: Exception?) {
                        super.onFailure(e)
                        // Mirrors the response path so that a failed refresh does not leave
                        // load-more disabled.
                        mRefreshLayout.setEnableLoadMore(true)
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

}
