/*
 * Parses the server's seed reply for content/getContent into ContentDatailBean through GsonBean,
 * then checks the name, the paragraph count and the first paragraph. It also checks that an empty
 * string parses to null.
 */
package com.oc.reading.ocreadingsystem.request;

import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GsonBeanTest {

    @Test
    public void parsesTheStandInsContentIntoTheBeanThePlayerReads() throws Exception {
        String json = Host.seed("content/getContent");
        ContentDatailBean bean = GsonBean.getInstance(ContentDatailBean.class, json);
        assertEquals("春晓", bean.getResult().getName());
        assertEquals(2, bean.getResult().getList().size());
        assertEquals("春眠不觉晓，处处闻啼鸟。", bean.getResult().getList().get(0).getParagraph());
        // An empty body gives null rather than an empty bean, so callers must check the result
        // before use.
        assertNull(GsonBean.getInstance(ContentDatailBean.class, ""));
    }
}
