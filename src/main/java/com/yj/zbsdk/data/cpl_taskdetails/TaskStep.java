package com.yj.zbsdk.data.cpl_taskdetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A step of a game task (type 3 is a ranking), made of sub-steps.
 */
public class TaskStep implements Serializable {
    public String name = "";
    public String desc = "";
    public int type;
    public String reward = "";
    public List<TaskStep> steps = new ArrayList<>();
}
