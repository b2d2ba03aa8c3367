/*
 * A film database answer fetched by URL (APIService.getRSS); the app reads nothing from it yet.
 */
package com.draritec.channel.parent.parentmodel;

public class TMDBResponse {
}
