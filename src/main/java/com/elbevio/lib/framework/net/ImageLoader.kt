/*
 * Loads a URL into an ImageView through Coil's image loader for the view's context. Every shorter
 * overload funnels into the five-argument loadImage, which builds one of two request shapes. The
 * listener shape ties a loading dialog to the request's lifecycle. The plain shape adds crossfade,
 * an optional error drawable and optional rounded corners. Requests are enqueued, so each call
 * returns before the image arrives.
 */
package com.elbevio.lib.framework.net

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.transform.RoundedCornersTransformation
import com.elbevio.lib.framework.ui.LoadingDialog

object ImageLoader{


    fun loadImage(imageView: ImageView, url:String, placeholder:Int){
        // The placeholder argument is passed on as the error drawable, not as an image shown while
        // loading; the corner of 0f means no rounding.
        loadImage(imageView,url,placeholder,false,0f)
    }
    fun loadImage(imageView: ImageView, url:String, placeholder:Int,corner:Float){
        loadImage(imageView,url,placeholder,false,corner)
    }

    fun loadImage(imageView: ImageView, url:String, placeholder:Int,showListener:Boolean){
        loadImage(imageView,url,placeholder,showListener,0f)
    }

    /**
     * With showListener true, errHolder and corner are ignored and there is no crossfade. A
     * loading dialog is shown from start until success, error or cancel.
     */
    fun loadImage(imageView: ImageView, url:String, errHolder:Int,showListener:Boolean,corner:Float){
        if (showListener) {
            // A new dialog is made on each call with the view's context; the start callback shows
            // it and each terminal callback dismisses it.
            val loadingDialog = LoadingDialog(imageView.context)
            val loader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
            builder.listener(object:ImageRequest.Listener{
                override fun onStart(request: ImageRequest) {
                    loadingDialog.show()

                }

                override fun onCancel(request: ImageRequest) {
                    loadingDialog.dismiss()
                }

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(
                    request: ImageRequest,
                    metadata: ImageResult.Metadata
                ) {
                    loadingDialog.dismiss()
                }
            })
            loader.enqueue(builder.build())
        } else {
            val loader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
            builder.crossfade(true)
            // Only positive resource ids are set, so passing 0 leaves the request without an error
            // drawable.
            if (errHolder > 0) {
                builder.error(errHolder)
            }
            // The same radius goes to all four corners; for example 8f rounds each corner by 8,
            // while the 0f from the shorter overloads skips the transformation.
            if (corner > 0){
                builder.transformations(RoundedCornersTransformation(corner,corner,corner,corner))
            }
            loader.enqueue(builder.build())
        }
    }


    fun initPicasso(context: Context){

    }
}
