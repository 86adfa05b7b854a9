/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and hands each
 * position's item to a subclass's onBind. The list may be null, which counts as zero rows.
 */
package free.vpn.x.secure.master.vpn.adapters.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 适配 DataBinding
 */
abstract class RecyclerAdapter<T, B : ViewDataBinding?>
/**
 * @param mContext 上下文环境
 * @param mList    数据集(当然可以使用集合了)
 * @param layoutId item的Layout资源id
 */(var mContext: Context, var mList: ArrayList<T>?, @field:LayoutRes val layoutId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // With a null list RecyclerView sees zero rows and never asks to bind one.
        return if (mList == null) 0 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This unchecked cast holds because onCreateViewHolder always returns a RecyclerHolder.
        val viewHolder = holder as RecyclerHolder<B>
        onBind(viewHolder, mList!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), layoutId, parent, false)
        return RecyclerHolder(binding)
    }

    /**
     * 为每个item绑定事件和对象
     *
     * @param holder 控制器
     * @param item   对象
     */
    abstract fun onBind(holder: RecyclerHolder<B>, item: T, position: Int)
}
