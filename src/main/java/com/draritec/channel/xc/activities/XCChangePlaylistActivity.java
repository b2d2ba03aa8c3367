/*
 * The playlist chooser: lists the app info's playlists and loads the one chosen.
 */
package com.draritec.channel.xc.activities;

import androidx.appcompat.app.AppCompatActivity;

public class XCChangePlaylistActivity extends AppCompatActivity {
}
