/*
 * player_api.php's answer to a login: the account (auth 1 when the user and password are right)
 * and the server, whose time zone the EPG times are converted from.
 */
package com.draritec.channel.xc.model;

public class LoginResponse {
    public UserInfo user_info;
    public ServerInfo server_info;

    public UserInfo getUser_info() {
        return user_info;
    }

    public ServerInfo getServer_info() {
        return server_info;
    }

    public static class UserInfo {
        public int auth;
        public String status;
        public String exp_date;

        public int getAuth() {
            return auth;
        }

        public String getExp_date() {
            return exp_date;
        }
    }

    public static class ServerInfo {
        public String timezone;

        public String getTimezone() {
            return timezone;
        }
    }
}
