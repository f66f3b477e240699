/*
 * Checks the two-level picker DateScreenPop: setData reads a JSON array of time types, each with
 * its values, the left list picks a type and refills the grid, and only a grid pick calls success
 * with the type's timeType, the value's timeValue and both positions.
 */
package com.valvanex.salelist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateScreenPopTest {

    @Test
    public void pickingACellReportsItsColumnTypeAndValueWithBothPositions() {
        final String[] picked = new String[1];
        DateScreenPop pop = new DateScreenPop(RuntimeEnvironment.getApplication(), new SaleCallBack() {
            @Override
            public void success(String type, String value, int lvPosition, int gvPosition) {
                picked[0] = type + "|" + value + "|" + lvPosition + "|" + gvPosition;
            }
        });
        // The first type, day, is shown at first, so the grid holds its single value.
        pop.setData("[{\"timeType\":\"day\",\"name\":\"按日\",\"values\":[{\"timeValue\":\"2024-05-01\",\"name\":\"今天\"}]},"
                + "{\"timeType\":\"month\",\"name\":\"按月\",\"values\":[{\"timeValue\":\"2024-04\",\"name\":\"4月\"},"
                + "{\"timeValue\":\"2024-05\",\"name\":\"5月\"}]}]");
        assertEquals(1, pop.gvValue.getAdapter().getCount());

        // Picking type 1 (month) reports nothing yet and fills the grid with its two values.
        pop.lvType.performItemClick(null, 1, 1);
        assertNull(picked[0]);
        assertEquals(2, pop.gvValue.getAdapter().getCount());

        pop.gvValue.performItemClick(null, 1, 1);
        assertEquals("month|2024-05|1|1", picked[0]);
    }
}
