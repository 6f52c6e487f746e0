/*
 * Holds the fylist array of a court-selection payload, which Gson fills by matching the field
 * name.
 */
package com.galbevo.ydbgoutline.model;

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
