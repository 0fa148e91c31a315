package ru.brilaro.android.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Scratch runner for tstart (deleted before the report). */
public class Single {
    public static void main(String[] args) throws Exception {
        for (String a : args) {
            String[] p = a.split("#");
            Request r = p.length > 1 ? Request.method(Class.forName(p[0]), p[1]) : Request.aClass(Class.forName(p[0]));
            System.out.println("=== RUN " + a);
            Result res = new JUnitCore().run(r);
            for (Failure f : res.getFailures()) {
                System.out.println("=== FAIL " + f.getTestHeader());
                System.out.println(f.getTrace());
            }
            System.out.println("=== DONE " + a + " run=" + res.getRunCount() + " failed=" + res.getFailureCount());
        }
        System.exit(0);
    }
}
