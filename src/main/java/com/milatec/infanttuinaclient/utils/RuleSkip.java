package com.milatec.infanttuinaclient.utils;

import android.content.Context;
import android.content.Intent;

import com.milatec.frame.MilaTecApplication;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;

/**
 * Opens what an advert points at. The banner click passes no Context, so the page is started from
 * the application context as a new task.
 */
public class RuleSkip {

    /**
     * @param target_rule "1" service (param = skill id), "2" technician (param = technician id);
     *                    any other rule opens nothing
     * @param param       what the rule opens
     */
    public static void skip(String target_rule, String param) {
        Context context = MilaTecApplication.getInstance();
        Intent intent;
        if ("1".equals(target_rule)) {
            intent = new Intent(context, ServiceDetailsAty.class).putExtra("skillId", param);
        } else if ("2".equals(target_rule)) {
            intent = new Intent(context, TechnicianDetailsAty.class).putExtra(TechnicianDetailsAty.KEY_ART_ID, param);
        } else {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
