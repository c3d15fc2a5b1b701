/*
 * Ordered transaction steps, compared and hashed only by their order number, from IDLE (0) to
 * FINISHED (7). findNextStep sorts the given list ascending in place and returns the first step
 * with a higher order than this one, or null. Example: from IDLE with [IDLE, PROCESSING] it
 * returns PROCESSING; from PROCESSING it returns null.
 */
package com.melnonex.device.service.emv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class EmvStep {

    static EmvStep IDLE = new EmvStep(0);

    static EmvStep READ_CARD = new EmvStep(1);

    static EmvStep SELECT_APP = new EmvStep(2);

    static EmvStep READ_DATA = new EmvStep(3);

    static EmvStep PROCESSING = new EmvStep(4);

    static EmvStep ISSUER_AUTH = new EmvStep(5);

    static EmvStep SECOND_ISSUE = new EmvStep(6);

    static EmvStep FINISHED = new EmvStep(7);

    int order;


    EmvStep(int order) {
        this.order = order;
    }

    public static List<EmvStep> getStartSteps() {
        // Returns a new, modifiable list on each call, because findNextStep sorts it in place.
        List<EmvStep> list = new ArrayList<EmvStep>();
        list.add(EmvStep.IDLE);
        list.add(EmvStep.PROCESSING);
        return list;
    }

    public EmvStep findNextStep(List<EmvStep> steps) {
        Collections.sort(steps, new StepOrderComparator(this));
        for (EmvStep next : steps) {
            if (next.order > order) {
                return next;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object another) {
        if (another == this) return true;

        if (!(another instanceof EmvStep)) return false;
        if (((EmvStep) another).order != order) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return order;
    }

}
