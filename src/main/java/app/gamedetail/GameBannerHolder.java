/*
 * Supplies the pages of the game detail banner. The banner library calls createView to build one
 * full-size ImageView per page, then calls onBind to load that page's image URL into it through
 * the image loader obtained for the owning fragment.
 */
package app.gamedetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.loader.ImageLoader;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;

import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;
import com.ms.banner.holder.BannerViewHolder;

public class GameBannerHolder implements BannerViewHolder {
    public final GameDetailFragment fragment;

    public GameBannerHolder(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public ImageView imageView;
    @Override
    public View createView(Context context) {
        // The view is kept in a field so that onBind can reach it, so createView must run before
        // onBind on the same holder.
        imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // FIT_XY stretches the image to fill the whole banner, whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        String url = (String) data;
        // The cast assumes the provider returns a ScopedImageLoader for this fragment. A
        // non-String data value or another loader type throws ClassCastException.
        ImageLoader loader = ImageLoaderProvider.get(fragment);
        ((ScopedImageLoader) loader).load(url,
                imageView
        );
    }
}
