/*
 * Builds a lookup table, once during class initialization, that gives greenrobot EventBus the
 * subscriber methods of each listed activity, fragment and helper class, so registration can read
 * handler names, event types and thread modes from here. The static block fills one shared HashMap
 * through register, keyed by each subscriber's class. getSubscriberInfo is the only read path and
 * answers EventBus whenever it registers an object. Every entry uses the three-argument
 * SubscriberMethodInfo form, so each handler runs on the main thread with priority zero and is not
 * sticky. The true flag on every entry tells EventBus to keep walking up the subscriber's class
 * hierarchy after this class.
 */
package app.eventbus.index;

import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.event.MainIsWzEvent;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.MainSettingUpdateEvent;
import com.hjq.demo.other.event.MainSummaryContentEvent;
import com.hjq.demo.other.event.MainVpCurrentItemEvent;
import com.hjq.demo.other.event.CashbookBudgetChangeEvent;
import com.hjq.demo.other.event.MainWzBottomEvent;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.MainWzListEvent;
import com.hjq.demo.other.event.CashbookDeleteEvent;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.other.event.MainWzStatusEvent;
import com.hjq.demo.other.event.CashbookTargetChangeEvent;
import com.hjq.demo.other.event.MemberChangedEvent;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.MessageChangedEvent;
import com.hjq.demo.other.event.NetworkConnectEvent;
import com.hjq.demo.other.event.CategoryResumeEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.other.event.RemindUpdateEvent;
import com.hjq.demo.other.event.SettingBrushUpdateEvent;
import com.hjq.demo.other.event.ClockItemUpdateEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.ShowGuideEvent;
import com.hjq.demo.other.event.DqbhMainSummaryUpdateEvent;
import com.hjq.demo.other.event.SplashEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.SyncFinishEvent;
import com.hjq.demo.other.event.RefreshOrderEvent;
import com.hjq.demo.other.event.AmountChangedEvent;
import com.hjq.demo.other.event.TaoBaoKeSearchEvent;
import com.hjq.demo.other.event.UserInfoChangedEvent;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.other.event.LoginEvent2;
import com.hjq.demo.other.event.AssertRecordUpdateEvent;
import com.hjq.demo.other.event.AssetEditEvent;
import com.hjq.demo.other.event.CalendarWzUpdateEvent;
import com.hjq.demo.other.event.AssetChangeEvent;
import com.hjq.demo.ui.activity.AccountBooksActivity;
import com.hjq.demo.ui.activity.AccountBooksEditActivity;
import com.hjq.demo.ui.activity.AccountBooksMemberActivity;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.AssetControlActivity;
import com.hjq.demo.ui.activity.AssetControlDetailActivity;
import com.hjq.demo.ui.activity.CalendarActivity;
import com.hjq.demo.ui.activity.CalendarCheckActivity;
import com.hjq.demo.ui.activity.CalendarCheckTxActivity;
import com.hjq.demo.ui.activity.CancellationStep1Activity;
import com.hjq.demo.ui.activity.CashbookBalanceListActivity;
import com.hjq.demo.ui.activity.ChartDetailPieBrushActivity;
import com.hjq.demo.ui.activity.ClockInActivity;
import com.hjq.demo.ui.activity.DebitListActivity;
import com.hjq.demo.ui.activity.DqbhBalanceActivity;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhMyTaskActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.KeepAccountBrushActivity;
import com.hjq.demo.ui.activity.KeepAccountsActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;
import com.hjq.demo.ui.activity.RecordDetailActivity;
import com.hjq.demo.ui.activity.RecordDetailAllActivity;
import com.hjq.demo.ui.activity.RecordDetailAllBrushActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.demo.ui.activity.RecordDetailFromChartActivity;
import com.hjq.demo.ui.activity.RecordDetailSearchActivity;
import com.hjq.demo.ui.activity.RedEnvelopeBalanceActivity;
import com.hjq.demo.ui.activity.ServiceActivity;
import com.hjq.demo.ui.activity.SettingActivity;
import com.hjq.demo.ui.activity.SettingAssetActivity;
import com.hjq.demo.ui.activity.SettingCashbookActivity;
import com.hjq.demo.ui.activity.SettingCategoryBrushActivity;
import com.hjq.demo.ui.activity.SettingCategoryNormalChildActivity;
import com.hjq.demo.ui.activity.SettingRemindActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformByPlatformAccountActivity;
import com.hjq.demo.ui.activity.VipActivity;
import com.hjq.demo.ui.activity.VipJoinActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.fragment.CategoryListFragment;
import com.hjq.demo.ui.fragment.DqbhTaskCancelFragment;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;
import com.hjq.demo.ui.fragment.MainFragment;
import com.hjq.demo.ui.fragment.MainWzFragment;
import com.hjq.demo.ui.fragment.MineFragment;
import com.hjq.demo.ui.fragment.SettingCategoryNormalFragment;
import com.hjq.demo.ui.fragment.StatisticalBrushFragment;
import com.hjq.demo.ui.fragment.StatisticalNormalFragment;
import com.hjq.demo.ui.fragment.ServiceFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeMineOrderFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeSearchFragment;
import com.hjq.demo.ui.fragment.DebitAssetFragment;
import com.hjq.umeng.PayResultEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Index mapping each subscriber class to its event handler methods.
 */
public class SubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact Class object of a subscriber, so a lookup matches only that class and
     * never a subclass or superclass of it. The map is written only from the static block below,
     * through register. Once class initialization finishes, the JVM guarantees that every entry is
     * visible to any thread that reads the map later.
     */
    private static final Map<Class<?>, SubscriberInfo> indexMap;

    static {
        // The map has to exist before the first register call, which is why this assignment comes
        // ahead of the entries. If it were moved below them, register would dereference null and
        // class initialization would throw, leaving the index unusable for the rest of the
        // process.
        indexMap = new HashMap<>();

        // Each entry pairs a handler method name with its single parameter type. When the
        // subscriber registers, EventBus finds the declared method by that exact name and type, so
        // renaming a handler or changing its event type without updating this line makes
        // registration throw. Here a RecordUpdateEvent post runs onRecordAddEvent on any
        // registered RecordDetailFromChartActivity.
        register(new SimpleSubscriberInfo(RecordDetailFromChartActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // WithdrawUpdateEvent is listed for this activity, DqbhMainActivity,
        // RedEnvelopeBalanceActivity and DqbhBalanceActivity, always under the name
        // onWithdrawUpdateEvent, so one post reaches whichever of the four are registered at that
        // moment.
        register(new SimpleSubscriberInfo(WalletActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(StatisticalPlatformByPlatformAccountActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // With three handlers under one class, a single register call on this activity subscribes
        // it to three event types, and a single unregister call drops all three at once.
        // DqbhTaskUpdateEvent is shared with several fragments and activities further down.
        register(new SimpleSubscriberInfo(DqbhMainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDqbhMainSummaryUpdateEvent", DqbhMainSummaryUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Handler names need not echo the event type. AccountBookChangedEvent goes to
        // onCashbookDefaultEvent, and PayResultEvent, from the payment module's package, goes to
        // onWeChatPayEvent. When tracing who receives an event, search by event class rather than
        // by method name.
        register(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowGuideEvent", ShowGuideEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCashbookDefaultEvent", AccountBookChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSplashEvent", SplashEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVipUpdateEvent", VipUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWeChatPayEvent", PayResultEvent.class, ThreadMode.MAIN),
        }));

        // RecordUpdateEvent is the most widely subscribed type in this index, but its handler name
        // varies by class: onRecordUpdateEvent here, onRecordAddEvent in others. Each entry is
        // matched by name only against its own class, so both spellings work side by side.
        register(new SimpleSubscriberInfo(RecordDetailSearchActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // PlatformListActivity, CategoryListFragment and SettingCategoryNormalFragment list the
        // same two category handlers, so one CategoryAddEvent post runs onCategoryAddEvent on
        // every registered instance of all three.
        register(new SimpleSubscriberInfo(PlatformListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryChangedEvent2.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCategoryAddEvent", CategoryAddEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(SettingCashbookActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCashbookUpdateEvent", CashbookUpdateEvent.class, ThreadMode.MAIN),
        }));

        // MainFragment and MainWzFragment both handle NetworkConnectEvent, RecordUpdateEvent,
        // SyncFinishEvent and CustomBgEvent. All priorities are equal, so when both are
        // registered, one post runs both handlers in the order the two fragments registered.
        register(new SimpleSubscriberInfo(MainFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkConnectEvent", NetworkConnectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCashbookBudgetChangeEvent", CashbookBudgetChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSyncFinishEvent", SyncFinishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
        }));

        // VipUpdateEvent reaches this activity, HomeActivity and MineFragment.
        register(new SimpleSubscriberInfo(VipActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onVipUpdateEvent", VipUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(RedEnvelopeBalanceActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
        }));

        // VipJoinActivity and HomeActivity both list onWeChatPayEvent for PayResultEvent, so one
        // payment result reaches both when both are registered.
        register(new SimpleSubscriberInfo(VipJoinActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWeChatPayEvent", PayResultEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DqbhTaskCancelFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(RecordDetailChartActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DqbhMyTaskActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(RecordDetailAllBrushActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // LoginEvent2 is a different class from LoginEvent. This handler and the one on
        // RecordDetailActivity receive LoginEvent2 posts, while LoginActivity alone lists
        // LoginEvent. CashbookUpdateEvent is taken here as onCashbookRefreshEvent but as
        // onCashbookUpdateEvent on SettingCashbookActivity.
        register(new SimpleSubscriberInfo(AccountBooksActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent2.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCashbookRefreshEvent", CashbookUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCashbookDeleteEvent", CashbookDeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(ChartDetailPieBrushActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // CategoryResumeEvent is listed for this activity, SettingCategoryNormalFragment and
        // SettingCategoryBrushActivity, always as onCategoryResumeEvent.
        register(new SimpleSubscriberInfo(SettingCategoryNormalChildActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCategoryResumeEvent", CategoryResumeEvent.class, ThreadMode.MAIN),
        }));

        // StatisticalBrushFragment and StatisticalNormalFragment carry identical three-handler
        // lists. Keep them matched when one of the two classes gains or loses a handler, or only
        // one of the two views will react to the new event.
        register(new SimpleSubscriberInfo(StatisticalBrushFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        // RemindUpdateEvent appears only in this entry, so SettingRemindActivity is its only
        // receiver through this index.
        register(new SimpleSubscriberInfo(SettingRemindActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRemindUpdateEvent", RemindUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(CashbookBalanceListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(ServiceActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        // AssetUpdateEvent is listed here and for MineFragment, AssertListActivity and
        // SettingAssetActivity. AssetEditEvent and AssertRecordUpdateEvent have similar names but
        // are distinct types, and only MineFragment lists them.
        register(new SimpleSubscriberInfo(AssetControlActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(AccountBooksEditActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(PersonalDataActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // The handler name speaks of deletion, but the matched parameter type is
        // MemberChangedEvent, so any post of that type reaches it.
        register(new SimpleSubscriberInfo(AccountBooksMemberActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMemberDeleteEvent", MemberChangedEvent.class, ThreadMode.MAIN),
        }));

        // Seven handlers, the second-longest list after MainWzFragment. For example, one
        // VipUpdateEvent post runs onVipUpdateEvent here and on any registered HomeActivity and
        // VipActivity, three calls in all on the main thread.
        register(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserInfoUpdateEvent", UserInfoChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssertRecordUpdateEvent", AssertRecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetEditEvent", AssetEditEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVipUpdateEvent", VipUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageUpdateEvent", MessageChangedEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(AssertListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));

        // CalendarCheckActivity takes CalendarWzUpdateEvent, while CalendarCheckTxActivity further
        // down takes AssetChangeEvent through onCalendarTxUpdateEvent. Both also list
        // RecordUpdateEvent.
        register(new SimpleSubscriberInfo(CalendarCheckActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCalendarWzUpdateEvent", CalendarWzUpdateEvent.class, ThreadMode.MAIN),
        }));

        // LogoutEvent is listed for HomeActivity, PersonalDataActivity, this activity and
        // SettingActivity, so one post reaches every one of the four that is registered at that
        // moment.
        register(new SimpleSubscriberInfo(CancellationStep1Activity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // The generic name onEventBus carries no meaning for lookup. EventBus matches the declared
        // method by this name together with the AmountChangedEvent parameter, so both must agree
        // with the method in KeepAccountsActivity.
        register(new SimpleSubscriberInfo(KeepAccountsActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", AmountChangedEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DebitAssetFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(AssetControlDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(ServiceFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(KeepAccountBrushActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSettingBrushUpdateEvent", SettingBrushUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(TaoBaoKeSearchFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTaoBaoKeSearchEvent", TaoBaoKeSearchEvent.class, ThreadMode.MAIN),
        }));

        // The method name mentions an order filter while its parameter is RefreshOrderEvent; only
        // the declared name and parameter type are used when EventBus resolves it.
        register(new SimpleSubscriberInfo(TaoBaoKeMineOrderFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTaoBaoKeOrderFilterUpdateEvent", RefreshOrderEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(EventBusHelper.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", EventBusHelper.class, ThreadMode.MAIN),
        }));

        // Same two category handlers as PlatformListActivity. A CategoryChangedEvent2 post runs
        // onCategoryUpdateEvent on every registered instance of the three classes that list it.
        register(new SimpleSubscriberInfo(CategoryListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryChangedEvent2.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCategoryAddEvent", CategoryAddEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DebitListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DqbhTaskListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(CalendarActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The only class that lists all three category events, so it reacts to additions, changes
        // and CategoryResumeEvent alike.
        register(new SimpleSubscriberInfo(SettingCategoryNormalFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCategoryUpdateEvent", CategoryChangedEvent2.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCategoryAddEvent", CategoryAddEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCategoryResumeEvent", CategoryResumeEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(CalendarCheckTxActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCalendarTxUpdateEvent", AssetChangeEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DqbhBalanceActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWithdrawUpdateEvent", WithdrawUpdateEvent.class, ThreadMode.MAIN),
        }));

        // LoginEvent is listed only here, so no other class receives it through this index.
        register(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(StatisticalNormalFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordUpdateEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRedEnvelopeUpdateEvent", RedEnvelopeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDqbhTaskUpdateEvent", DqbhTaskUpdateEvent.class, ThreadMode.MAIN),
        }));

        // ClockItemUpdateEvent appears only in this entry.
        register(new SimpleSubscriberInfo(ClockInActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClockItemUpdateEvent", ClockItemUpdateEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(SettingAssetActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));

        // RecordDetailActivity lists both LoginEvent2 and RecordUpdateEvent, so either kind of
        // post updates it while it stays registered.
        register(new SimpleSubscriberInfo(RecordDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent2.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The largest list, twelve handlers. Registering one MainWzFragment subscribes it to all
        // twelve event types, and unregistering removes them together. Within this index,
        // MainIsWzEvent, MainWzStatusEvent, the other Main-prefixed events and
        // CashbookTargetChangeEvent are listed for no other class.
        register(new SimpleSubscriberInfo(MainWzFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkConnectEvent", NetworkConnectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainSettingUpdateEvent", MainSettingUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainIsWzEvent", MainIsWzEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainVpCurrentItemEvent", MainVpCurrentItemEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainWzStatusEvent", MainWzStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainWzListEvent", MainWzListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainWzBottomEvent", MainWzBottomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainSummaryContentEvent", MainSummaryContentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCashbookTargetChangeEvent", CashbookTargetChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSyncFinishEvent", SyncFinishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCustomBgEvent", CustomBgEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(SettingCategoryBrushActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCategoryResumeEvent", CategoryResumeEvent.class, ThreadMode.MAIN),
        }));

        // The final entry. A new subscriber class needs its own register call in this block, with
        // one SubscriberMethodInfo per handler, before the index will describe it.
        register(new SimpleSubscriberInfo(RecordDetailAllActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecordAddEvent", RecordUpdateEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the info under the class it reports as its subscriber, so the key always equals the
     * first constructor argument of the SimpleSubscriberInfo. A second call for the same class
     * replaces the earlier entry instead of merging the two method lists.
     */
    private static void register(SubscriberInfo info) {
        indexMap.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus for each class it inspects while registering a subscriber. With the
     * superclass flag set to true, it is asked again for the parent class after a listed class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // For a listed class, EventBus takes the methods from this info and does not scan the
        // class reflectively. An annotated handler missing from the class's array is therefore
        // never invoked; a new HomeActivity handler, for example, stays silent until it is added
        // to the HomeActivity array.
        SubscriberInfo info = indexMap.get(subscriberClass);
        // Both branches hand back the map's result unchanged: the stored info for a listed class,
        // null for any other. On null, EventBus falls back to scanning that class for annotated
        // methods itself.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
