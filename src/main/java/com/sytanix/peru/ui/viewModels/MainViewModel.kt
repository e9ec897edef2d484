package com.sytanix.peru.ui.viewModels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sytanix.peru.BuildConfig
import com.sytanix.peru.models.YoutubePlayistModel
import com.sytanix.peru.utils.BASE_URL
import com.sytanix.peru.utils.PLAYLIST_ID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Holds the playlist's videos, read from the YouTube Data API. The system property
 * youtube.base.url, when set, replaces BASE_URL (e.g. a server on this machine).
 */
class MainViewModel : ViewModel() {

    /**
     * Posted from Retrofit's callback thread with postValue, so observers receive it on the main
     * thread. It stays unset until a reply succeeds.
     */
    val playlistVideoList = MutableLiveData<List<YoutubePlayistModel>>()

    /** Asks for the playlist's items; the reply's items are posted, a failure is only logged. */
    fun getPlaylistVideoList_2() {
        val baseUrl = (System.getProperty("youtube.base.url") ?: BASE_URL)
            .let { if (it.endsWith("/")) it else "$it/" }
        // Asks for at most 50 items and reads only the first page, since no page token is sent.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(YoutubeApi::class.java)
            .playlistItems("snippet", PLAYLIST_ID, BuildConfig.GoogleYoutubeApi, 50)
            .enqueue(object : Callback<PlaylistReply> {
                override fun onResponse(call: Call<PlaylistReply>, response: Response<PlaylistReply>) {
                    // A missing body, or a body without items, counts as a failure. The list is
                    // left as it was.
                    val items = response.body()?.items
                    if (response.isSuccessful && items != null) playlistVideoList.postValue(items)
                    else Log.e(TAG, "playlistItems failed: HTTP ${response.code()}")
                }

                override fun onFailure(call: Call<PlaylistReply>, t: Throwable) {
                    Log.e(TAG, "playlistItems failed", t)
                }
            })
    }

    companion object {
        private const val TAG = "MainViewModel"
    }
}

interface YoutubeApi {
    /**
     * A relative path, resolved against the base URL.
     */
    @GET("youtube/v3/playlistItems")
    fun playlistItems(
        @Query("part") part: String,
        @Query("playlistId") playlistId: String,
        @Query("key") key: String,
        @Query("maxResults") maxResults: Int
    ): Call<PlaylistReply>
}

/** The playlistItems reply; only items is read. */
class PlaylistReply(val items: List<YoutubePlayistModel>?)
