/*
 * Wraps the court list that the court-selection screen parses from the server reply's "selectFy"
 * field.
 */
package com.elroren.excutecase.activity.user;

import java.util.List;

public class CourtResponse {
    private List<CourtUseCar> fylist;

    public List<CourtUseCar> getFylist() {
        return fylist;
    }

    public void setFylist(List<CourtUseCar> fylist) {
        this.fylist = fylist;
    }
}
