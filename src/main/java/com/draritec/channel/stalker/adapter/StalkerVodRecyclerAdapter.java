/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.draritec.channel.stalker.adapter;

public class StalkerVodRecyclerAdapter {
}
