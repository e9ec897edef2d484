/*
 * Top-level constants: an API base address plus a channel identifier and a playlist identifier.
 */
package com.sytanix.peru.utils

const val BASE_URL = "https://www.googleapis.com/"

const val CHANNEL_ID = "YOUR_CHANNEL_ID"

const val PLAYLIST_ID ="YOUR_PLAYLIST_ID"
