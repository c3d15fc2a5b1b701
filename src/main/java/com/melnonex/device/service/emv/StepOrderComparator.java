/*
 * Raw Comparator that sorts EmvSteps ascending by order for findNextStep. A non-EmvStep element
 * fails with ClassCastException.
 */
package com.melnonex.device.service.emv;

import java.util.Comparator;

class StepOrderComparator implements Comparator {

    final EmvStep step;

    StepOrderComparator(EmvStep step) {
        this.step = step;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareSteps((EmvStep) object1, (EmvStep) object2);
    }

    public int compareSteps(EmvStep l, EmvStep r) {
        if (l.order > r.order) return 1;
        if (l.order < r.order) return -1;
        return 0;
    }
}
