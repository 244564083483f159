package com.yj.zbsdk.module

import android.content.Intent
import android.provider.Settings
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.data.CheckAppData
import com.yj.zbsdk.dialog.RiskNotesDialog

/**
 * On the risk notice for the software the app check found: opens the system's app list, where the
 * user can uninstall it.
 */
class RiskConfirmListener(private val data: CheckAppData) : RiskNotesDialog.ConfirmListener {
    override fun onConfirm() {
        val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityStackManager.getApplicationContext().startActivity(intent)
    }
}
