/*
 * The cast list that a film database answers for a title (APIService.getCastModels); the app
 * reads nothing from it yet.
 */
package com.draritec.channel.parent.parentmodel;

public class CastResponse {
}
