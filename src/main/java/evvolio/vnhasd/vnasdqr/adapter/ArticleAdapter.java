/*
 * Shows Data2Model entries as rows from item_article: each row loads the item's img value through
 * Glide into recomm_iv and sets the title and movieType texts.
 */
package evvolio.vnhasd.vnasdqr.adapter;

import android.widget.ImageView;

import evvolio.vnhasd.vnasdqr.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import evvolio.vnhasd.vnasdqr.entity.Data2Model;

public class ArticleAdapter extends BaseQuickAdapter<Data2Model, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data2Model item) {
        // Glide shows ic_article_default while item.img loads, and the request is bound to the
        // adapter's context.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_article_default)
                .into((ImageView) helper.getView(evvolio.vnhasd.vnasdqr.R.id.recomm_iv));
        helper.setText(R.id.title,item.title);
        helper.setText(evvolio.vnhasd.vnasdqr.R.id.title2,item.movieType);
    }
}
