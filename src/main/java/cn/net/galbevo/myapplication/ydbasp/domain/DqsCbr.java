package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * A person who can sign in or take a case (same shape as UserList).
 */
public class DqsCbr extends UserList {
}
