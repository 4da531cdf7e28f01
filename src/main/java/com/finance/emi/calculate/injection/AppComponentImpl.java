/*
 * Builds the app's object graph and wires every injectable activity and the alarm receiver.
 * AppComponentBuilder takes the Application; initialize() then creates four cached singletons
 * (AdManager, ProfileRepository, MenuSource, DepositCalculator) and one builder provider per
 * activity or receiver. The inject methods store dispatchers on the application, keyed by class
 * and pointing at those providers. When an activity or the receiver is injected, its dispatcher
 * gets a fresh builder, seeds it and builds a small subcomponent, whose inject method sets that
 * screen's fields. The five tabbed calculator activities also own a three-entry support-fragment
 * dispatcher, and they create and inject their three fragments eagerly while the activity is
 * injected.
 */
package com.finance.emi.calculate.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.ads.InterstitialAdManagerFactory;
import com.finance.emi.calculate.ads.base.AdManager;
import com.finance.emi.calculate.financial.calculator.menu.DepositCalculatorFactory;
import com.finance.emi.calculate.financial.calculator.menu.DepositCalculator;
import com.finance.emi.calculate.financial.calculator.menu.MenuProviderFactory;
import com.finance.emi.calculate.financial.calculator.menu.MenuSource;
import com.finance.emi.calculate.financial.calculator.ui.ExitActivity;
import com.finance.emi.calculate.financial.calculator.ui.HomePageActivity;
import com.finance.emi.calculate.financial.calculator.ui.WelcomeActivity;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabaseFactory;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelperFactory;
import com.finance.emi.calculate.modules.emi_module.database.ProfileRepository;
import com.finance.emi.calculate.modules.emi_module.ui.AboutActivity;
import com.finance.emi.calculate.modules.emi_module.ui.AdvanceEMICalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivityInjector;
import com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivityInjector;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivityInjector;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMIProStatisticsActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity;
import com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity;
import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;
import com.finance.emi.calculate.modules.emi_module.ui.SplashActivity;
import com.finance.emi.calculate.modules.emi_module.ui.receiver.AppAlarmReceiver;
import com.finance.emi.calculate.modules.emi_module.ui.receiver.AppAlarmReceiverInjector;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalcContracts;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.modules.fd_module.FixedDepositInfoContracts;
import com.finance.emi.calculate.modules.fd_module.FixedDepositStatsContracts;
import com.finance.emi.calculate.modules.fd_module.fragments.FdInfoFragmentFactory;
import com.finance.emi.calculate.modules.fd_module.fragments.FdInfoFragmentMembersInjector;
import com.finance.emi.calculate.modules.fd_module.fragments.FdStatsFragment;
import com.finance.emi.calculate.modules.fd_module.fragments.FdStatsFragmentFactory;
import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragment;
import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragmentFactory;
import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragmentInjector;
import com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.GstCalculatorFieldSetter;
import com.finance.emi.calculate.modules.gst_vat_module.VATCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.VatCalculatorFieldSetter;
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.modules.ppf_module.PpfCalculateFragmentModule;
import com.finance.emi.calculate.modules.ppf_module.PpfInfoFragmentModule;
import com.finance.emi.calculate.modules.ppf_module.PpfStatsFragmentModule;
import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragmentMembers;
import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragmentProvider;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragmentMembers;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragmentProvider;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfStatsFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfStatsFragmentFactory;
import com.finance.emi.calculate.modules.rd_module.RdCalculateFragmentSubcomponent;
import com.finance.emi.calculate.modules.rd_module.RdInfoFragmentSubcomponent;
import com.finance.emi.calculate.modules.rd_module.RdStatsFragmentSubcomponent;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.modules.rd_module.fragments.RdStatsFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RdStatsFragmentFactory;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragmentFactory;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragmentInjector;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositInfoFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositInfoFragmentFactory;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositInfoFragmentInjector;
import com.finance.emi.calculate.modules.simple_compound_module.ActivityFieldInjector;
import com.finance.emi.calculate.modules.simple_compound_module.CalculateFragmentModule;
import com.finance.emi.calculate.modules.simple_compound_module.InfoFragmentModule;
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.modules.simple_compound_module.StatsFragmentModule;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorFragmentFactory;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorInjector;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragmentFactory;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragmentInjector;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundStatsFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundStatsFragmentFactory;
import com.finance.emi.calculate.modules.sip_module.CalculateFragmentSubcomponent;
import com.finance.emi.calculate.modules.sip_module.InfoFragmentSubcomponent;
import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;
import com.finance.emi.calculate.modules.sip_module.SipActivityInjector;
import com.finance.emi.calculate.modules.sip_module.StatisticsFragmentSubcomponent;
import com.finance.emi.calculate.modules.sip_module.fragment.SipCalculatorFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipHostInjector;
import com.finance.emi.calculate.modules.sip_module.fragment.SipHostProvider;
import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoFragmentProvider;
import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoInjector;
import com.finance.emi.calculate.modules.sip_module.fragment.SipStatsFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipStatsFragmentProvider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Object graph for the whole app. It holds four single-instance dependencies (AdManager,
 * ProfileRepository, MenuSource, DepositCalculator) and one builder provider per injectable
 * activity and receiver. Per-screen objects come from the nested subcomponents.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Cached AdManager: DoubleCheck builds the object on the first get() and returns that same
   * object on every later get(). All 21 activity injectors pass it to
   * BaseActivityInjector.setCalculator, while no fragment injector and not the alarm receiver
   * receive it. Changing how AdManager is scoped therefore affects every screen at once.
   */
  private Provider<AdManager> adManagerProvider;

  /**
   * One ProfileRepository shared by LoanProfilesProListActivity and AppAlarmReceiver. It is not
   * the same object as the ProfileDatabaseHelper instances made by profileDatabaseHelper() and
   * profileHelper().
   */
  private Provider<ProfileRepository> loanProfileProvider;

  /**
   * Cached MenuSource built by menuProviderFactory. HomePageActivity gets it through
   * setCalculatorRepository. The info fragments of the fixed-deposit, recurring-deposit, PPF, SIP
   * and simple/compound calculators get this same instance through setters named
   * injectInfoRepository, setInfoProvider or setCalculator.
   */
  private Provider<MenuSource> menuSourceProvider;

  /**
   * One DepositCalculator, shared by every calculate fragment of the deposit, PPF, SIP and
   * interest calculators.
   */
  private Provider<DepositCalculator> depositCalculatorProvider;

  /**
   * Kept so that keyValueDatabase(), profileDatabaseHelper() and profileHelper() can build new
   * helpers on each call. The builder guarantees it is never null.
   */
  private Application application;

  /**
   * Builder provider for SplashActivity. Like each builder provider field below, its get() makes a
   * new builder, so a seeded instance never carries over from one activity to the next. The
   * provider object itself is created once in initialize() and reused by every
   * activityInjectorMap() call.
   */
  private Provider<SplashActivitySubcomponent.Builder.BuilderBase> splashActivityProvider;

  /**
   * Registered under EMICalculatorActivity.class; its subcomponent adds a KeyValueDatabase model
   * on top of the AdManager.
   */
  private Provider<EMICalculatorActivitySubcomponent.Builder.BuilderBase>
      emiCalculatorActivityProvider;

  /**
   * Registered under HomeLoanEligibilityActivity.class; its subcomponent sets a summary model
   * taken from keyValueDatabase().
   */
  private Provider<HomeLoanEligibilityActivitySubcomponent.Builder.BuilderBase>
      homeLoanEligibilityProvider;

  /**
   * Registered under AdvanceEMICalculatorActivity.class; its subcomponent sets a settings object
   * taken from keyValueDatabase().
   */
  private Provider<AdvanceEMICalculatorActivitySubcomponent.Builder.BuilderBase>
      advanceEmiProvider;

  /**
   * Registered under CompareLoanActivity.class; its subcomponent sets a KeyValueDatabase model
   * through CompareLoanActivityInjector.
   */
  private Provider<CompareLoanActivitySubcomponent.Builder.BuilderBase> compareLoanProvider;

  /**
   * Registered under CreateLoanProfileProActivity.class; its subcomponent is the only one that
   * calls profileHelper(), which gives the activity a new ProfileDatabaseHelper.
   */
  private Provider<CreateLoanProfileProActivitySubcomponent.Builder.BuilderBase>
      createLoanProfileProvider;

  /**
   * Registered under LoanProfilesProListActivity.class; it is the only activity whose subcomponent
   * reads loanProfileProvider.
   */
  private Provider<LoanProfilesProListActivitySubcomponent.Builder.BuilderBase> loanProfilesProvider;

  /**
   * Registered under AboutActivity.class; its subcomponent injects only the fragment dispatchers
   * and the AdManager.
   */
  private Provider<AboutActivitySubcomponent.Builder.BuilderBase> aboutActivityProvider;

  /**
   * Registered under EMIStatisticsActivity.class; its model is a new KeyValueDatabase.
   */
  private Provider<EMIStatisticsActivitySubcomponent.Builder.BuilderBase> emiStatisticsProvider;

  /**
   * Registered under EMIProStatisticsActivity.class; its subcomponent injects a stats model and a
   * summary model of two different types.
   */
  private Provider<EMIProStatisticsActivitySubcomponent.Builder.BuilderBase>
      emiProStatisticsProvider;

  /**
   * Registered under EMICalculatorProActivity.class; its model is a new KeyValueDatabase.
   */
  private Provider<EMICalculatorProActivitySubcomponent.Builder.BuilderBase> emiProCalculatorProvider;

  /**
   * Registered under HomePageActivity.class; its subcomponent reads both menuSourceProvider and
   * keyValueDatabase().
   */
  private Provider<HomePageActivitySubcomponent.Builder.BuilderBase> homePageProvider;

  /**
   * Registered under FixedDepositCalculatorActivity.class. Its subcomponent also owns three
   * fragment builder providers and creates the activity's three fragments.
   */
  private Provider<FixedDepositCalculatorActivitySubcomponent.Builder.BuilderBase>
      fixedDepositProvider;

  /**
   * Registered under RecurringDepositCalculatorActivity.class; it uses the same fragment-owning
   * layout as the fixed-deposit entry.
   */
  private Provider<RecurringDepositCalculatorActivitySubcomponent.Builder.BuilderBase>
      recurringDepositProvider;

  /**
   * Registered under PPFCalculatorActivity.class; its subcomponent has its own calculate, stats
   * and info fragment builders.
   */
  private Provider<PPFCalculatorActivitySubcomponent.Builder.BuilderBase> ppfProvider;

  /**
   * Registered under SIPCalculatorActivity.class; its subcomponent has its own calculate,
   * statistics and info fragment builders.
   */
  private Provider<SIPCalculatorActivitySubcomponent.Builder.BuilderBase> sipProvider;

  /**
   * Registered under SimpleCompoundInterestCalculatorActivity.class; its subcomponent has its own
   * calculate, stats and info fragment builders.
   */
  private Provider<SimpleCompoundInterestCalculatorActivitySubcomponent.Builder.BuilderBase>
      simpleCompoundProvider;

  /**
   * Registered under GSTCalculatorActivity.class; its model is set through
   * GstCalculatorFieldSetter.
   */
  private Provider<GSTCalculatorActivitySubcomponent.Builder.BuilderBase> gstProvider;

  /**
   * Registered under VATCalculatorActivity.class; its model is set through
   * VatCalculatorFieldSetter.
   */
  private Provider<VATCalculatorActivitySubcomponent.Builder.BuilderBase> vatProvider;

  /**
   * Registered under WelcomeActivity.class; its subcomponent passes a new KeyValueDatabase to
   * injectEmiDatabase.
   */
  private Provider<WelcomeActivitySubcomponent.Builder.BuilderBase> welcomeProvider;

  /**
   * Registered under ExitActivity.class; it injects the fragment dispatchers and the AdManager
   * only.
   */
  private Provider<ExitActivitySubcomponent.Builder.BuilderBase> exitProvider;

  /**
   * The only provider placed in receiverInjectorMap instead of activityInjectorMap.
   */
  private Provider<AppAlarmReceiverSubcomponent.Builder.BuilderBase> appAlarmReceiverProvider;

  /**
   * Wraps the same Application held in the application field so the factories can take it as a
   * Provider. InstanceFactory returns that one object on every get().
   */
  private Provider<Application> applicationProvider;

  /**
   * The four factory fields below are unscoped, so a direct get() on any of them would build a new
   * object each time. In this class they are read only through their DoubleCheck wrappers, and
   * keyValueDatabaseFactory is also passed to InterstitialAdManagerFactory.
   */
  private KeyValueDatabaseFactory keyValueDatabaseFactory;

  /**
   * Created from applicationProvider and keyValueDatabaseFactory. It is wrapped once by
   * DoubleCheck into adManagerProvider, so nothing in this class calls its get() directly.
   */
  private InterstitialAdManagerFactory adManagerFactory;

  /**
   * Its raw-cast DoubleCheck wrapper becomes loanProfileProvider, the only path by which its
   * output reaches a screen or the receiver. profileDatabaseHelper() and profileHelper() call the
   * ProfileDatabaseHelper constructor instead of using this factory.
   */
  private ProfileDatabaseHelperFactory profileDatabaseHelperFactory;

  /**
   * Source of the single MenuSource; it is read only through menuSourceProvider.
   */
  private MenuProviderFactory menuProviderFactory;

  /**
   * Source of the single DepositCalculator; it is read only through depositCalculatorProvider.
   */
  private DepositCalculatorFactory depositCalculatorFactory;

  /**
   * Private, so instances come only from AppComponentBuilder.build(), which has already checked
   * that the Application is set. initialize() then assigns every field before the constructor
   * returns.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point: call application(...) with a non-null Application, then build(). build() throws
   * IllegalStateException if the Application was never set.
   */
  public static ApplicationComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Assigns every field in one pass. The anonymous builder providers only construct builders, so
   * their order among themselves does not matter. The factory fields must come after application
   * and applicationProvider, because each factory is created from applicationProvider. The
   * unchecked suppression covers the raw Provider casts used when passing applicationProvider into
   * the factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // The builder providers are assigned before adManagerProvider and the other cached providers.
    // This is allowed because the inner builders and subcomponents read those outer fields only
    // later, when a screen is actually injected, not while initialize() is still running.
    this.splashActivityProvider =
        new Provider<SplashActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public SplashActivitySubcomponent.Builder.BuilderBase get() {
            return new SplashSubcomponentBuilder();
          }
        };
    this.emiCalculatorActivityProvider =
        new Provider<EMICalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public EMICalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new EmiCalculatorSubcomponentBuilder();
          }
        };
    this.homeLoanEligibilityProvider =
        new Provider<HomeLoanEligibilityActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public HomeLoanEligibilityActivitySubcomponent.Builder.BuilderBase get() {
            return new HomeLoanEligibilitySubcomponentBuilder();
          }
        };
    this.advanceEmiProvider =
        new Provider<AdvanceEMICalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public AdvanceEMICalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new AdvanceEmiCalculatorSubcomponentBuilder();
          }
        };
    this.compareLoanProvider =
        new Provider<CompareLoanActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public CompareLoanActivitySubcomponent.Builder.BuilderBase get() {
            return new CompareLoanSubcomponentBuilder();
          }
        };
    this.createLoanProfileProvider =
        new Provider<CreateLoanProfileProActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public CreateLoanProfileProActivitySubcomponent.Builder.BuilderBase get() {
            return new CreateLoanProfileProSubcomponentBuilder();
          }
        };
    this.loanProfilesProvider =
        new Provider<LoanProfilesProListActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public LoanProfilesProListActivitySubcomponent.Builder.BuilderBase get() {
            return new LoanProfilesProListSubcomponentBuilder();
          }
        };
    this.aboutActivityProvider =
        new Provider<AboutActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public AboutActivitySubcomponent.Builder.BuilderBase get() {
            return new AboutSubcomponentBuilder();
          }
        };
    this.emiStatisticsProvider =
        new Provider<EMIStatisticsActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public EMIStatisticsActivitySubcomponent.Builder.BuilderBase get() {
            return new EmiStatisticsSubcomponentBuilder();
          }
        };
    this.emiProStatisticsProvider =
        new Provider<EMIProStatisticsActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public EMIProStatisticsActivitySubcomponent.Builder.BuilderBase get() {
            return new EmiProStatisticsSubcomponentBuilder();
          }
        };
    this.emiProCalculatorProvider =
        new Provider<EMICalculatorProActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public EMICalculatorProActivitySubcomponent.Builder.BuilderBase get() {
            return new EmiProCalculatorSubcomponentBuilder();
          }
        };
    this.homePageProvider =
        new Provider<HomePageActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public HomePageActivitySubcomponent.Builder.BuilderBase get() {
            return new HomePageSubcomponentBuilder();
          }
        };
    this.fixedDepositProvider =
        new Provider<FixedDepositCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public FixedDepositCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new FixedDepositSubcomponentBuilder();
          }
        };
    this.recurringDepositProvider =
        new Provider<RecurringDepositCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public RecurringDepositCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new RecurringDepositSubcomponentBuilder();
          }
        };
    this.ppfProvider =
        new Provider<PPFCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public PPFCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new PpfSubcomponentBuilder();
          }
        };
    this.sipProvider =
        new Provider<SIPCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public SIPCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new SipSubcomponentBuilder();
          }
        };
    this.simpleCompoundProvider =
        new Provider<SimpleCompoundInterestCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public SimpleCompoundInterestCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new SimpleCompoundSubcomponentBuilder();
          }
        };
    this.gstProvider =
        new Provider<GSTCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public GSTCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new GstCalculatorSubcomponentBuilder();
          }
        };
    this.vatProvider =
        new Provider<VATCalculatorActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public VATCalculatorActivitySubcomponent.Builder.BuilderBase get() {
            return new VatCalculatorSubcomponentBuilder();
          }
        };
    this.welcomeProvider =
        new Provider<WelcomeActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public WelcomeActivitySubcomponent.Builder.BuilderBase get() {
            return new WelcomeSubcomponentBuilder();
          }
        };
    this.exitProvider =
        new Provider<ExitActivitySubcomponent.Builder.BuilderBase>() {
          @Override
          public ExitActivitySubcomponent.Builder.BuilderBase get() {
            return new ExitSubcomponentBuilder();
          }
        };
    // The only receiver provider; the receiver subcomponent it leads to reads loanProfileProvider
    // and keyValueDatabase().
    this.appAlarmReceiverProvider =
        new Provider<AppAlarmReceiverSubcomponent.Builder.BuilderBase>() {
          @Override
          public AppAlarmReceiverSubcomponent.Builder.BuilderBase get() {
            return new AlarmReceiverSubcomponentBuilder();
          }
        };
    // Copied from the builder before any factory is made. builder.application is non-null here
    // because build() refuses to call the constructor otherwise.
    this.application = builder.application;
    // Every factory created below receives this provider as its first argument.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // keyValueDatabaseFactory is created before adManagerFactory because InterstitialAdManagerFactory.create
    // takes it as its second argument.
    this.keyValueDatabaseFactory = KeyValueDatabaseFactory.create((Provider) applicationProvider);
    this.adManagerFactory =
        InterstitialAdManagerFactory.create((Provider) applicationProvider, keyValueDatabaseFactory);
    // From here on, every adManagerProvider.get() returns the AdManager created by the first call,
    // which may happen during the first activity injection.
    this.adManagerProvider = DoubleCheck.provider(adManagerFactory);
    this.profileDatabaseHelperFactory = ProfileDatabaseHelperFactory.create((Provider) applicationProvider);
    // The raw Provider cast lets the output of ProfileDatabaseHelperFactory be stored as a
    // Provider<ProfileRepository>. Without DoubleCheck, each get() would construct a new object.
    this.loanProfileProvider = DoubleCheck.provider((Provider) profileDatabaseHelperFactory);
    this.menuProviderFactory = MenuProviderFactory.create((Provider) applicationProvider);
    // Same caching pattern: the first get(), whether from HomePageActivity or from an info
    // fragment, creates the MenuSource, and all later gets share it.
    this.menuSourceProvider = DoubleCheck.provider(menuProviderFactory);
    this.depositCalculatorFactory = DepositCalculatorFactory.create((Provider) applicationProvider);
    // Single DepositCalculator, created on first use.
    this.depositCalculatorProvider = DoubleCheck.provider(depositCalculatorFactory);
  }

  /**
   * Overload for any DaggerApplication. It sets the same five dispatchers as
   * inject(FinancialCalculatorApplication) but skips the settings field that only that subclass
   * has.
   */
  @Override
  public void inject(DaggerApplication daggerApplication) {
    injectMembers(daggerApplication);
  }

  /**
   * Builds each dispatcher fresh and stores it on the application. Activities and the receiver
   * later reach this component only through these stored dispatchers. injectSetInjected runs last,
   * after all five dispatchers are in place.
   */
  private DaggerApplication injectMembers(DaggerApplication daggerApplication) {
    // activityInjector() builds a new 21-entry map for this call.
    DaggerApplication_MembersInjector.injectActivityInjector(daggerApplication, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        daggerApplication, receiverInjector());
    // The framework-fragment, service and content-provider dispatchers get empty maps. Through the
    // application, only activities and the alarm receiver can therefore be injected.
    DaggerApplication_MembersInjector.injectFragmentInjector(daggerApplication, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(daggerApplication, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        daggerApplication, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(daggerApplication);
    return daggerApplication;
  }

  @Override
  public void inject(FinancialCalculatorApplication financialCalculatorApplication) {
    injectApplication(financialCalculatorApplication);
  }

  /**
   * Runs the same five dispatcher steps and the setInjected step as injectMembers, then sets one
   * extra field that exists only on the concrete application class.
   */
  private FinancialCalculatorApplication injectApplication(
      FinancialCalculatorApplication financialCalculatorApplication) {
    // Each helper call builds a new dispatcher, so this application holds dispatchers separate
    // from any made for a DaggerApplication passed to the other overload.
    DaggerApplication_MembersInjector.injectActivityInjector(
        financialCalculatorApplication, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        financialCalculatorApplication, receiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        financialCalculatorApplication, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(
        financialCalculatorApplication, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        financialCalculatorApplication, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(financialCalculatorApplication);
    // Only the FinancialCalculatorApplication path sets this field. It gets its own
    // KeyValueDatabase from keyValueDatabase(), separate from the ones handed to activities.
    com.finance.emi.calculate.ApplicationInjector.injectSettings(
        financialCalculatorApplication, keyValueDatabase());
    return financialCalculatorApplication;
  }

  /**
   * Keys are exact activity classes, and the dispatcher looks up the runtime class of the activity
   * being injected, so a subclass of one of these activities needs its own entry. Provider's type
   * parameter is invariant, so each typed provider field needs the raw cast to fit the map's value
   * type.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorMap() {
    // The size hint of 21 matches the 21 put calls below. Adding an activity means one more put
    // and a matching hint.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(21)
        .put(SplashActivity.class, (Provider) splashActivityProvider)
        .put(EMICalculatorActivity.class, (Provider) emiCalculatorActivityProvider)
        .put(HomeLoanEligibilityActivity.class, (Provider) homeLoanEligibilityProvider)
        .put(AdvanceEMICalculatorActivity.class, (Provider) advanceEmiProvider)
        .put(CompareLoanActivity.class, (Provider) compareLoanProvider)
        .put(CreateLoanProfileProActivity.class, (Provider) createLoanProfileProvider)
        .put(LoanProfilesProListActivity.class, (Provider) loanProfilesProvider)
        .put(AboutActivity.class, (Provider) aboutActivityProvider)
        .put(EMIStatisticsActivity.class, (Provider) emiStatisticsProvider)
        .put(EMIProStatisticsActivity.class, (Provider) emiProStatisticsProvider)
        .put(EMICalculatorProActivity.class, (Provider) emiProCalculatorProvider)
        .put(HomePageActivity.class, (Provider) homePageProvider)
        .put(FixedDepositCalculatorActivity.class, (Provider) fixedDepositProvider)
        .put(RecurringDepositCalculatorActivity.class, (Provider) recurringDepositProvider)
        .put(PPFCalculatorActivity.class, (Provider) ppfProvider)
        .put(SIPCalculatorActivity.class, (Provider) sipProvider)
        .put(SimpleCompoundInterestCalculatorActivity.class, (Provider) simpleCompoundProvider)
        .put(GSTCalculatorActivity.class, (Provider) gstProvider)
        .put(VATCalculatorActivity.class, (Provider) vatProvider)
        .put(WelcomeActivity.class, (Provider) welcomeProvider)
        .put(ExitActivity.class, (Provider) exitProvider)
        .build();
  }

  /**
   * Not cached: each call makes a new map and a new dispatcher. Both wrap the same long-lived
   * builder provider fields, so every result behaves the same way.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(
        activityInjectorMap());
  }

  /**
   * A singleton map, because AppAlarmReceiver is the only receiver with an injector.
   * Collections.singletonMap is immutable, so no entry can be added to it at run time.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
      receiverInjectorMap() {
    return Collections
        .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            singletonMap(AppAlarmReceiver.class, (Provider) appAlarmReceiverProvider);
  }

  /**
   * The dispatcher the application stores for receivers. A receiver of any class other than
   * AppAlarmReceiver finds no factory in it.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(
        receiverInjectorMap());
  }

  /**
   * Empty dispatcher for framework (android.app) fragments. It is handed to the application and to
   * every activity as its framework-fragment injector, so no framework fragment can be injected
   * through this graph.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            emptyMap());
  }

  /**
   * Empty: services have no injectors in this graph.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(
        Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            emptyMap());
  }

  /**
   * Empty: content providers have no injectors in this graph.
   */
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(
        Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>
            emptyMap());
  }

  /**
   * Not cached: every call constructs a new KeyValueDatabase over the stored Application. Twelve
   * activities, the five calculate fragments, the application and the receiver each receive their
   * own instance, so any state kept inside one of these objects is not seen through another.
   */
  private KeyValueDatabase keyValueDatabase() {
    return new KeyValueDatabase(application);
  }

  /**
   * Uses a plain constructor call over the stored Application and bypasses
   * profileDatabaseHelperFactory and its DoubleCheck cache. Each call returns a new helper.
   */
  private ProfileDatabaseHelper profileDatabaseHelper() {
    return new ProfileDatabaseHelper(application);
  }

  /**
   * Static because it reads no component state. Each activity without tabs gets a new empty
   * support-fragment dispatcher from it, so a support fragment hosted by such an activity cannot
   * be injected through that activity.
   */
  private static DispatchingAndroidInjector<android.support.v4.app.Fragment>
      emptySupportFragmentInjector() {
    return DispatchingAndroidInjector_Factory
        .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                    emptyMap());
  }

  /**
   * Collects the one required input. application(...) returns this same builder so the calls can
   * be chained before build().
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public ApplicationComponent.Builder application(Application application) {
      return setApplication(application);
    }

    @Override
    public ApplicationComponent build() {
      // Checks the field itself, because application(...) may never have been called. The
      // exception message uses the canonical name of android.app.Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so the field is either unset (null, caught
     * by build()) or a real Application. Calling it twice keeps the last value.
     */
    public AppComponentBuilder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Per-activity builder: each provider get() makes one. seedInstance must receive the
   * SplashActivity before build(). build() delegates to createSubcomponent, which throws
   * IllegalStateException if nothing was seeded. The same seed, check and construct steps repeat
   * for every builder in this class.
   */
  private final class SplashSubcomponentBuilder
      extends SplashActivitySubcomponent.Builder.BuilderBase {
    private SplashActivity splashActivity;

    @Override
    public void seedInstance(SplashActivity splashActivity) {
      // A null activity fails here with NullPointerException, before createSubcomponent is ever
      // reached.
      this.splashActivity = Preconditions.checkNotNull(splashActivity);
    }

    private SplashSubcomponent splashSubcomponent() {
      return new SplashSubcomponent(this);
    }

    /**
     * The null check guards the seed step. The subcomponent itself takes no values from the
     * builder and injects whatever instance is passed to its inject method.
     */
    public SplashActivitySubcomponent.Builder createSubcomponent() {
      if (splashActivity == null) {
        throw new IllegalStateException(
            SplashActivity.class.getCanonicalName() + " must be set");
      }
      return splashSubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Holds no state of its own. It injects one SplashActivity with the two fragment dispatchers and
   * the shared AdManager, and nothing else.
   */
  private final class SplashSubcomponent
          implements SplashActivitySubcomponent.Builder {
    private SplashSubcomponent(SplashSubcomponentBuilder  builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }

    /**
     * Delegates to the static empty dispatcher, because SplashActivity has no fragment
     * subcomponents in this graph.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * Order shared with the other plain activities: the support-fragment dispatcher, then the
     * framework-fragment dispatcher, then BaseActivityInjector.setCalculator with the cached
     * AdManager. If no screen has asked for the AdManager yet, adManagerProvider.get() creates it
     * during this call.
     */
    private SplashActivity injectActivity(SplashActivity splashActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          splashActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          splashActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          splashActivity, adManagerProvider.get());
      return splashActivity;
    }
  }

  /**
   * Builder for EMICalculatorActivity; same seed-before-build contract as
   * SplashSubcomponentBuilder.
   */
  private final class EmiCalculatorSubcomponentBuilder
      extends EMICalculatorActivitySubcomponent.Builder.BuilderBase {
    private EMICalculatorActivity eMICalculatorActivity;

    @Override
    public void seedInstance(EMICalculatorActivity eMICalculatorActivity) {
      this.eMICalculatorActivity = Preconditions.checkNotNull(eMICalculatorActivity);
    }

    private EmiCalculatorSubcomponent eMICalculatorActivitySubcomponent() {
      return new EmiCalculatorSubcomponent(this);
    }

    /**
     * Throws IllegalStateException naming EMICalculatorActivity when build() runs without a seeded
     * instance.
     */
    public EMICalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (eMICalculatorActivity == null) {
        throw new IllegalStateException(
            EMICalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return eMICalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for EMICalculatorActivity. The activity has no fragment subcomponents, so the
   * support-fragment dispatcher it installs is empty.
   */
  private final class EmiCalculatorSubcomponent
          implements EMICalculatorActivitySubcomponent.Builder {
    private EmiCalculatorSubcomponent(EmiCalculatorSubcomponentBuilder  builder) {}

    @Override
    public void inject(EMICalculatorActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * The model comes from keyValueDatabase(), so it is a new KeyValueDatabase for each
     * activity instance.
     */
    private EMICalculatorActivity injectActivity(EMICalculatorActivity eMICalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          eMICalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          eMICalculatorActivity, fragmentInjector());
      // Sets the shared AdManager before the model. Both calls only assign fields, so neither
      // depends on the other having run.
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          eMICalculatorActivity, adManagerProvider.get());
      EMICalculatorActivityInjector.setModel(
          eMICalculatorActivity, keyValueDatabase());
      return eMICalculatorActivity;
    }
  }

  /**
   * Builder for HomeLoanEligibilityActivity; same contract as the other activity builders.
   */
  private final class HomeLoanEligibilitySubcomponentBuilder
      extends HomeLoanEligibilityActivitySubcomponent.Builder.BuilderBase {
    private HomeLoanEligibilityActivity homeLoanEligibilityActivity;

    @Override
    public void seedInstance(HomeLoanEligibilityActivity homeLoanEligibilityActivity) {
      this.homeLoanEligibilityActivity =
          Preconditions.checkNotNull(homeLoanEligibilityActivity);
    }

    private HomeLoanEligibilitySubcomponent homeLoanEligibilityActivitySubcomponent() {
      return new HomeLoanEligibilitySubcomponent(this);
    }

    public HomeLoanEligibilityActivitySubcomponent.Builder createSubcomponent() {
      if (homeLoanEligibilityActivity == null) {
        throw new IllegalStateException(
            HomeLoanEligibilityActivity.class.getCanonicalName() + " must be set");
      }
      return homeLoanEligibilityActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for HomeLoanEligibilityActivity. It has no fragment subcomponents.
   */
  private final class HomeLoanEligibilitySubcomponent
          implements HomeLoanEligibilityActivitySubcomponent.Builder {
    private HomeLoanEligibilitySubcomponent(HomeLoanEligibilitySubcomponentBuilder  builder) {}

    @Override
    public void inject(HomeLoanEligibilityActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * Besides the dispatchers and the AdManager, gives the activity a summary model, which is a
     * KeyValueDatabase rather than a type of its own.
     */
    private HomeLoanEligibilityActivity injectActivity(
        HomeLoanEligibilityActivity homeLoanEligibilityActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          homeLoanEligibilityActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          homeLoanEligibilityActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          homeLoanEligibilityActivity, adManagerProvider.get());
      com.finance.emi.calculate.modules.emi_module.ui
          .HomeLoanEligibilityActivityInjector.setSummaryModel(
          homeLoanEligibilityActivity, keyValueDatabase());
      return homeLoanEligibilityActivity;
    }
  }

  /**
   * Builder for AdvanceEMICalculatorActivity; a null seed fails in checkNotNull, and a missing
   * seed fails in createSubcomponent.
   */
  private final class AdvanceEmiCalculatorSubcomponentBuilder
      extends AdvanceEMICalculatorActivitySubcomponent.Builder.BuilderBase {
    private AdvanceEMICalculatorActivity advanceEMICalculatorActivity;

    @Override
    public void seedInstance(AdvanceEMICalculatorActivity advanceEMICalculatorActivity) {
      this.advanceEMICalculatorActivity =
          Preconditions.checkNotNull(advanceEMICalculatorActivity);
    }

    private AdvanceEmiCalculatorSubcomponent advanceEMICalculatorActivitySubcomponent() {
      return new AdvanceEmiCalculatorSubcomponent(this);
    }

    public AdvanceEMICalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (advanceEMICalculatorActivity == null) {
        throw new IllegalStateException(
            AdvanceEMICalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return advanceEMICalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Gives AdvanceEMICalculatorActivity the shared AdManager and a new KeyValueDatabase through
   * AdvanceEMICalculatorActivityInjector.setSettings.
   */
  private final class AdvanceEmiCalculatorSubcomponent
          implements AdvanceEMICalculatorActivitySubcomponent.Builder {
    private AdvanceEmiCalculatorSubcomponent(AdvanceEmiCalculatorSubcomponentBuilder  builder) {}

    @Override
    public void inject(AdvanceEMICalculatorActivity activity) {
      injectActivity(activity);
    }

    /**
     * Empty: no support fragment of this activity is registered for injection.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private AdvanceEMICalculatorActivity injectActivity(
        AdvanceEMICalculatorActivity advanceEMICalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          advanceEMICalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          advanceEMICalculatorActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          advanceEMICalculatorActivity, adManagerProvider.get());
      com.finance.emi.calculate.modules.emi_module.ui.AdvanceEMICalculatorActivityInjector.setSettings(
          advanceEMICalculatorActivity, keyValueDatabase());
      return advanceEMICalculatorActivity;
    }
  }

  /**
   * Builder for CompareLoanActivity; same contract as the other activity builders.
   */
  private final class CompareLoanSubcomponentBuilder
      extends CompareLoanActivitySubcomponent.Builder.BuilderBase {
    private CompareLoanActivity compareLoanActivity;

    @Override
    public void seedInstance(CompareLoanActivity compareLoanActivity) {
      this.compareLoanActivity = Preconditions.checkNotNull(compareLoanActivity);
    }

    private CompareLoanSubcomponent compareLoanActivitySubcomponent() {
      return new CompareLoanSubcomponent(this);
    }

    public CompareLoanActivitySubcomponent.Builder createSubcomponent() {
      if (compareLoanActivity == null) {
        throw new IllegalStateException(
            CompareLoanActivity.class.getCanonicalName() + " must be set");
      }
      return compareLoanActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for CompareLoanActivity. It has no fragment subcomponents.
   */
  private final class CompareLoanSubcomponent
          implements CompareLoanActivitySubcomponent.Builder {
    private CompareLoanSubcomponent(CompareLoanSubcomponentBuilder  builder) {}

    @Override
    public void inject(CompareLoanActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * Same shape as the EMI calculator's injector: the AdManager through BaseActivityInjector,
     * then a new KeyValueDatabase through CompareLoanActivityInjector.setModel.
     */
    private CompareLoanActivity injectActivity(CompareLoanActivity compareLoanActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          compareLoanActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          compareLoanActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          compareLoanActivity, adManagerProvider.get());
      CompareLoanActivityInjector.setModel(
          compareLoanActivity, keyValueDatabase());
      return compareLoanActivity;
    }
  }

  /**
   * Builder for CreateLoanProfileProActivity; same contract as the other activity builders.
   */
  private final class CreateLoanProfileProSubcomponentBuilder
      extends CreateLoanProfileProActivitySubcomponent.Builder.BuilderBase {
    private CreateLoanProfileProActivity createLoanProfileProActivity;

    @Override
    public void seedInstance(CreateLoanProfileProActivity createLoanProfileProActivity) {
      this.createLoanProfileProActivity =
          Preconditions.checkNotNull(createLoanProfileProActivity);
    }

    private CreateLoanProfileProSubcomponent createLoanProfileProActivitySubcomponent() {
      return new CreateLoanProfileProSubcomponent(this);
    }

    public CreateLoanProfileProActivitySubcomponent.Builder createSubcomponent() {
      if (createLoanProfileProActivity == null) {
        throw new IllegalStateException(
            CreateLoanProfileProActivity.class.getCanonicalName() + " must be set");
      }
      return createLoanProfileProActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for CreateLoanProfileProActivity, the only activity whose model is a
   * ProfileDatabaseHelper instead of a KeyValueDatabase.
   */
  private final class CreateLoanProfileProSubcomponent
          implements CreateLoanProfileProActivitySubcomponent.Builder {
    private CreateLoanProfileProSubcomponent(
        CreateLoanProfileProSubcomponentBuilder  builder) {}

    @Override
    public void inject(CreateLoanProfileProActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * Same construction as the outer profileDatabaseHelper(). It reads the outer application field
     * directly, which this inner class is allowed to do.
     */
    private ProfileDatabaseHelper profileHelper() {
      return new ProfileDatabaseHelper(application);
    }

    private CreateLoanProfileProActivity injectActivity(
        CreateLoanProfileProActivity createLoanProfileProActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          createLoanProfileProActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          createLoanProfileProActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          createLoanProfileProActivity, adManagerProvider.get());
      // The model is a new ProfileDatabaseHelper on each injection, separate from the cached
      // object behind loanProfileProvider.
      CreateLoanProfileProActivityInjector.setModel(
          createLoanProfileProActivity, profileHelper());
      return createLoanProfileProActivity;
    }
  }

  /**
   * Builder for LoanProfilesProListActivity; same contract as the other activity builders.
   */
  private final class LoanProfilesProListSubcomponentBuilder
      extends LoanProfilesProListActivitySubcomponent.Builder.BuilderBase {
    private LoanProfilesProListActivity loanProfilesProListActivity;

    @Override
    public void seedInstance(LoanProfilesProListActivity loanProfilesProListActivity) {
      this.loanProfilesProListActivity =
          Preconditions.checkNotNull(loanProfilesProListActivity);
    }

    private LoanProfilesProListSubcomponent loanProfilesProListActivitySubcomponent() {
      return new LoanProfilesProListSubcomponent(this);
    }

    public LoanProfilesProListActivitySubcomponent.Builder createSubcomponent() {
      if (loanProfilesProListActivity == null) {
        throw new IllegalStateException(
            LoanProfilesProListActivity.class.getCanonicalName() + " must be set");
      }
      return loanProfilesProListActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for LoanProfilesProListActivity. It has no fragment subcomponents.
   */
  private final class LoanProfilesProListSubcomponent
          implements LoanProfilesProListActivitySubcomponent.Builder {
    private LoanProfilesProListSubcomponent(LoanProfilesProListSubcomponentBuilder  builder) {}

    @Override
    public void inject(LoanProfilesProListActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * The only activity that reads loanProfileProvider. Whichever of this activity or the alarm
     * receiver is injected first triggers creation of the cached object.
     */
    private LoanProfilesProListActivity injectActivity(
        LoanProfilesProListActivity loanProfilesProListActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          loanProfilesProListActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          loanProfilesProListActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          loanProfilesProListActivity, adManagerProvider.get());
      com.finance.emi.calculate.modules.emi_module.ui
          .LoanProfilesProListActivityInjector.setListModel(
          loanProfilesProListActivity, loanProfileProvider.get());
      // The summary model is a new KeyValueDatabase, a different type from a different source than
      // the list model set just before.
      com.finance.emi.calculate.modules.emi_module.ui
          .LoanProfilesProListActivityInjector.setSummaryModel(
          loanProfilesProListActivity, keyValueDatabase());
      return loanProfilesProListActivity;
    }
  }

  /**
   * Builder for AboutActivity; same contract as the other activity builders.
   */
  private final class AboutSubcomponentBuilder
      extends AboutActivitySubcomponent.Builder.BuilderBase {
    private AboutActivity aboutActivity;

    @Override
    public void seedInstance(AboutActivity aboutActivity) {
      this.aboutActivity = Preconditions.checkNotNull(aboutActivity);
    }

    private AboutSubcomponent aboutActivitySubcomponent() {
      return new AboutSubcomponent(this);
    }

    public AboutActivitySubcomponent.Builder createSubcomponent() {
      if (aboutActivity == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return aboutActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for AboutActivity. It has no fragment subcomponents.
   */
  private final class AboutSubcomponent
          implements AboutActivitySubcomponent.Builder {
    private AboutSubcomponent(AboutSubcomponentBuilder  builder) {}

    @Override
    public void inject(AboutActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * Only the dispatchers and the AdManager are injected; this activity gets no data store.
     */
    private AboutActivity injectActivity(AboutActivity aboutActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          aboutActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          aboutActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          aboutActivity, adManagerProvider.get());
      return aboutActivity;
    }
  }

  /**
   * Builder for EMIStatisticsActivity; same contract as the other activity builders.
   */
  private final class EmiStatisticsSubcomponentBuilder
      extends EMIStatisticsActivitySubcomponent.Builder.BuilderBase {
    private EMIStatisticsActivity eMIStatisticsActivity;

    @Override
    public void seedInstance(EMIStatisticsActivity eMIStatisticsActivity) {
      this.eMIStatisticsActivity = Preconditions.checkNotNull(eMIStatisticsActivity);
    }

    private EmiStatisticsSubcomponent eMIStatisticsActivitySubcomponent() {
      return new EmiStatisticsSubcomponent(this);
    }

    public EMIStatisticsActivitySubcomponent.Builder createSubcomponent() {
      if (eMIStatisticsActivity == null) {
        throw new IllegalStateException(
            EMIStatisticsActivity.class.getCanonicalName() + " must be set");
      }
      return eMIStatisticsActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for EMIStatisticsActivity. It has no fragment subcomponents.
   */
  private final class EmiStatisticsSubcomponent
          implements EMIStatisticsActivitySubcomponent.Builder {
    private EmiStatisticsSubcomponent(EmiStatisticsSubcomponentBuilder  builder) {}

    @Override
    public void inject(EMIStatisticsActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private EMIStatisticsActivity injectActivity(EMIStatisticsActivity eMIStatisticsActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          eMIStatisticsActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          eMIStatisticsActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          eMIStatisticsActivity, adManagerProvider.get());
      // The model is a new KeyValueDatabase; nothing from the profile database reaches this
      // screen.
      com.finance.emi.calculate.modules.emi_module.ui
          .EMIStatisticsActivityInjector.setModel(
          eMIStatisticsActivity, keyValueDatabase());
      return eMIStatisticsActivity;
    }
  }

  /**
   * Builder for EMIProStatisticsActivity; same contract as the other activity builders.
   */
  private final class EmiProStatisticsSubcomponentBuilder
      extends EMIProStatisticsActivitySubcomponent.Builder.BuilderBase {
    private EMIProStatisticsActivity eMIProStatisticsActivity;

    @Override
    public void seedInstance(EMIProStatisticsActivity eMIProStatisticsActivity) {
      this.eMIProStatisticsActivity = Preconditions.checkNotNull(eMIProStatisticsActivity);
    }

    private EmiProStatisticsSubcomponent eMIProStatisticsActivitySubcomponent() {
      return new EmiProStatisticsSubcomponent(this);
    }

    public EMIProStatisticsActivitySubcomponent.Builder createSubcomponent() {
      if (eMIProStatisticsActivity == null) {
        throw new IllegalStateException(
            EMIProStatisticsActivity.class.getCanonicalName() + " must be set");
      }
      return eMIProStatisticsActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * The only screen that uses profileDatabaseHelper(). It receives a new ProfileDatabaseHelper and a
   * new KeyValueDatabase, both owned by this activity instance.
   */
  private final class EmiProStatisticsSubcomponent
          implements EMIProStatisticsActivitySubcomponent.Builder {
    private EmiProStatisticsSubcomponent(EmiProStatisticsSubcomponentBuilder  builder) {}

    @Override
    public void inject(EMIProStatisticsActivity activity) {
      injectActivity(activity);
    }

    /**
     * Empty: the statistics screen registers no support-fragment injectors.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * The stats model and the summary model are set one after the other. Each comes from its own
     * uncached helper call, so they share no instance with any other screen.
     */
    private EMIProStatisticsActivity injectActivity(
        EMIProStatisticsActivity eMIProStatisticsActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          eMIProStatisticsActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          eMIProStatisticsActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          eMIProStatisticsActivity, adManagerProvider.get());
      com.finance.emi.calculate.modules.emi_module.ui
          .EMIProStatisticsActivityInjector.setStatsModel(
          eMIProStatisticsActivity, profileDatabaseHelper());
      com.finance.emi.calculate.modules.emi_module.ui
          .EMIProStatisticsActivityInjector.setSummaryModel(
          eMIProStatisticsActivity, keyValueDatabase());
      return eMIProStatisticsActivity;
    }
  }

  /**
   * Builder for EMICalculatorProActivity; same contract as the other activity builders.
   */
  private final class EmiProCalculatorSubcomponentBuilder
      extends EMICalculatorProActivitySubcomponent.Builder.BuilderBase {
    private EMICalculatorProActivity eMICalculatorProActivity;

    @Override
    public void seedInstance(EMICalculatorProActivity eMICalculatorProActivity) {
      this.eMICalculatorProActivity = Preconditions.checkNotNull(eMICalculatorProActivity);
    }

    private EmiProCalculatorSubcomponent eMICalculatorProActivitySubcomponent() {
      return new EmiProCalculatorSubcomponent(this);
    }

    public EMICalculatorProActivitySubcomponent.Builder createSubcomponent() {
      if (eMICalculatorProActivity == null) {
        throw new IllegalStateException(
            EMICalculatorProActivity.class.getCanonicalName() + " must be set");
      }
      return eMICalculatorProActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for EMICalculatorProActivity. It has no fragment subcomponents.
   */
  private final class EmiProCalculatorSubcomponent
          implements EMICalculatorProActivitySubcomponent.Builder {
    private EmiProCalculatorSubcomponent(EmiProCalculatorSubcomponentBuilder  builder) {}

    @Override
    public void inject(EMICalculatorProActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private EMICalculatorProActivity injectActivity(
        EMICalculatorProActivity eMICalculatorProActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          eMICalculatorProActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          eMICalculatorProActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          eMICalculatorProActivity, adManagerProvider.get());
      // Like the basic EMI calculator, this screen uses a KeyValueDatabase as its model, not the
      // profile helper.
      com.finance.emi.calculate.modules.emi_module.ui
          .EMICalculatorProActivityInjector.setModel(
          eMICalculatorProActivity, keyValueDatabase());
      return eMICalculatorProActivity;
    }
  }

  /**
   * Builder for HomePageActivity; same contract as the other activity builders.
   */
  private final class HomePageSubcomponentBuilder
      extends HomePageActivitySubcomponent.Builder.BuilderBase {
    private HomePageActivity homePageActivity;

    @Override
    public void seedInstance(HomePageActivity homePageActivity) {
      this.homePageActivity = Preconditions.checkNotNull(homePageActivity);
    }

    private HomePageSubcomponent homePageActivitySubcomponent() {
      return new HomePageSubcomponent(this);
    }

    public HomePageActivitySubcomponent.Builder createSubcomponent() {
      if (homePageActivity == null) {
        throw new IllegalStateException(HomePageActivity.class.getCanonicalName() + " must be set");
      }
      return homePageActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for HomePageActivity. It has no fragment subcomponents.
   */
  private final class HomePageSubcomponent
          implements HomePageActivitySubcomponent.Builder {
    private HomePageSubcomponent(HomePageSubcomponentBuilder  builder) {}

    @Override
    public void inject(HomePageActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    /**
     * Receives the AdManager, the cached MenuSource through setCalculatorRepository, and a new
     * KeyValueDatabase through setPreferences. It is the only activity given the MenuSource
     * directly.
     */
    private HomePageActivity injectActivity(HomePageActivity homePageActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          homePageActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          homePageActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          homePageActivity, adManagerProvider.get());
      com.finance.emi.calculate.financial.calculator.ui
          .HomePageInjector.setCalculatorRepository(
          homePageActivity, menuSourceProvider.get());
      com.finance.emi.calculate.financial.calculator.ui
          .HomePageInjector.setPreferences(
          homePageActivity, keyValueDatabase());
      return homePageActivity;
    }
  }

  /**
   * Builder for FixedDepositCalculatorActivity; same contract as the other activity builders.
   */
  private final class FixedDepositSubcomponentBuilder
      extends FixedDepositCalculatorActivitySubcomponent.Builder.BuilderBase {
    private FixedDepositCalculatorActivity fixedDepositCalculatorActivity;

    @Override
    public void seedInstance(FixedDepositCalculatorActivity fixedDepositCalculatorActivity) {
      this.fixedDepositCalculatorActivity =
          Preconditions.checkNotNull(fixedDepositCalculatorActivity);
    }

    private FixedDepositSubcomponent fixedDepositCalculatorActivitySubcomponent() {
      return new FixedDepositSubcomponent(this);
    }

    public FixedDepositCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (fixedDepositCalculatorActivity == null) {
        throw new IllegalStateException(
            FixedDepositCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return fixedDepositCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Activity-level injector that also acts as parent for three fragment subcomponents. Its three
   * provider fields are assigned once in initialize() and reused by every fragmentInjectorMap()
   * call. The map and the dispatcher are rebuilt each time supportFragmentInjector() runs.
   */
  private final class FixedDepositSubcomponent
          implements FixedDepositCalculatorActivitySubcomponent.Builder {
    /**
     * Returns a new CalculateFragmentSubcomponentBuilder per get(); it is stored under
     * FixedDepositCalculatorFragment.class.
     */
    private Provider<FixedDepositCalcContracts.FixedDepositCalcSubcomponent.Builder>
        calculateFragmentProvider;

    /**
     * Returns a new StatsFragmentSubcomponentBuilder per get(); it is stored under
     * FdStatsFragment.class.
     */
    private Provider<FixedDepositStatsContracts.FixedDepositStatsSubcomponent.Builder>
        statsFragmentProvider;

    /**
     * Returns a new InfoFragmentSubcomponentBuilder per get(); it is stored under the fd_module
     * InfoFragment class.
     */
    private Provider<FixedDepositInfoContracts.FixedDepositInfoSubcomponent.Builder>
        infoFragmentProvider;

    /**
     * Runs initialize() so the fragment providers exist before inject() can build a dispatcher
     * from them.
     */
    private FixedDepositSubcomponent(FixedDepositSubcomponentBuilder  builder) {
      initialize(builder);
    }

    /**
     * The builders created here are inner classes of this subcomponent. The fragment subcomponents
     * they build can therefore call this subcomponent's inject methods and, through them, the
     * outer component's cached providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FixedDepositSubcomponentBuilder builder) {
      this.calculateFragmentProvider =
          new Provider<FixedDepositCalcContracts.FixedDepositCalcSubcomponent.Builder>() {
            @Override
            public FixedDepositCalcContracts.FixedDepositCalcSubcomponent.Builder
                get() {
              return new CalculateFragmentSubcomponentBuilder();
            }
          };
      this.statsFragmentProvider =
          new Provider<FixedDepositStatsContracts.FixedDepositStatsSubcomponent.Builder>() {
            @Override
            public FixedDepositStatsContracts.FixedDepositStatsSubcomponent
                    .Builder
                get() {
              return new StatsFragmentSubcomponentBuilder();
            }
          };
      this.infoFragmentProvider =
          new Provider<FixedDepositInfoContracts.FixedDepositInfoSubcomponent.Builder>() {
            @Override
            public FixedDepositInfoContracts.FixedDepositInfoSubcomponent
                    .Builder
                get() {
              return new InfoFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(FixedDepositCalculatorActivity activity) {
      injectActivity(activity);
    }

    /**
     * Three entries with a matching size hint. The info fragment key is written fully qualified
     * because the simple name InfoFragment is imported for the PPF module's class of the same
     * name.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              newMapBuilder(3)
          .put(
          FixedDepositCalculatorFragment.class,
          (Provider) calculateFragmentProvider)
          .put(FdStatsFragment.class, (Provider) statsFragmentProvider)
          .put(com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment.class, (Provider) infoFragmentProvider)
          .build();
    }

    /**
     * Used both for the activity's own support-fragment field and for the child-fragment field of
     * each of the three fragments. Each call produces a separate dispatcher over the same three
     * providers.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * The calculate fragment receives the single shared DepositCalculator, a new
     * KeyValueDatabase for currency settings, and its own child-fragment dispatcher.
     */
    private FixedDepositCalculatorFragment injectCalculateFragment(
        FixedDepositCalculatorFragment fixedDepositCalculatorFragment) {
      // Children of this fragment resolve through the same three-entry map as the activity.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          fixedDepositCalculatorFragment, supportFragmentInjector());
      FixedDepositCalculatorFragmentInjector.injectCalculator(
          fixedDepositCalculatorFragment, depositCalculatorProvider.get());
      FixedDepositCalculatorFragmentInjector.injectCurrencySettings(
          fixedDepositCalculatorFragment, keyValueDatabase());
      return fixedDepositCalculatorFragment;
    }

    /**
     * Builder for the calculate fragment. A null seed fails in checkNotNull, and build() without a
     * seed throws IllegalStateException naming FixedDepositCalculatorFragment.
     */
    private final class CalculateFragmentSubcomponentBuilder
        extends FixedDepositCalcContracts.FixedDepositCalcSubcomponent.Builder {
      private FixedDepositCalculatorFragment seedInstance;

      @Override
      public void seedInstance(FixedDepositCalculatorFragment fixedDepositCalculatorFragment) {
        this.seedInstance = Preconditions.checkNotNull(fixedDepositCalculatorFragment);
      }

      private CalculateFragmentSubcomponentImpl calculateFragmentSubcomponent() {
        return new CalculateFragmentSubcomponentImpl(this);
      }

      public FixedDepositCalcContracts.FixedDepositCalcSubcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FixedDepositCalculatorFragment.class.getCanonicalName() + " must be set");
        }
        return calculateFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectCalculateFragment, so a fragment injected through the
     * dispatcher gets the same values as the one created eagerly in calculateFragment().
     */
    private final class CalculateFragmentSubcomponentImpl
            implements
                FixedDepositCalcContracts.FixedDepositCalcSubcomponent {
      private CalculateFragmentSubcomponentImpl(
          CalculateFragmentSubcomponentBuilder  builder) {}

      @Override
      public void inject(FixedDepositCalculatorFragment fixedDepositCalculatorFragment) {
        injectCalculateFragment(fixedDepositCalculatorFragment);
      }
    }

    /**
     * Builder for FdStatsFragment; same seed-before-build contract as the calculate builder.
     */
    private final class StatsFragmentSubcomponentBuilder
        extends FixedDepositStatsContracts.FixedDepositStatsSubcomponent.Builder {
      private FdStatsFragment seedInstance;

      @Override
      public void seedInstance(FdStatsFragment fdStatsFragment) {
        this.seedInstance = Preconditions.checkNotNull(fdStatsFragment);
      }

      private StatsFragmentSubcomponentImpl statsFragmentSubcomponent() {
        return new StatsFragmentSubcomponentImpl(this);
      }

      public FixedDepositStatsContracts.FixedDepositStatsSubcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(FdStatsFragment.class.getCanonicalName() + " must be set");
        }
        return statsFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectStatsFragment.
     */
    private final class StatsFragmentSubcomponentImpl
            implements
                FixedDepositStatsContracts.FixedDepositStatsSubcomponent {
      private StatsFragmentSubcomponentImpl(
          StatsFragmentSubcomponentBuilder  builder) {}

      @Override
      public void inject(FdStatsFragment fdStatsFragment) {
        injectStatsFragment(fdStatsFragment);
      }
    }

    /**
     * Builder for the fd_module InfoFragment. The field type is fully qualified to avoid the PPF
     * InfoFragment import.
     */
    private final class InfoFragmentSubcomponentBuilder
        extends FixedDepositInfoContracts.FixedDepositInfoSubcomponent.Builder {
      private com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment seedInstance;

      @Override
      public void seedInstance(com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment infoFragment) {
        this.seedInstance = Preconditions.checkNotNull(infoFragment);
      }

      private InfoFragmentSubcomponentImpl infoFragmentSubcomponent() {
        return new InfoFragmentSubcomponentImpl(this);
      }

      public FixedDepositInfoContracts.FixedDepositInfoSubcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment.class.getCanonicalName() + " must be set");
        }
        return infoFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectInfoFragment.
     */
    private final class InfoFragmentSubcomponentImpl
            implements
                FixedDepositInfoContracts.FixedDepositInfoSubcomponent {
      private InfoFragmentSubcomponentImpl(InfoFragmentSubcomponentBuilder  builder) {}

      @Override
      public void inject(com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment infoFragment) {
        injectInfoFragment(infoFragment);
      }
    }

    /**
     * The stats fragment gets only its child dispatcher: no calculator and no data store.
     */
    private FdStatsFragment injectStatsFragment(FdStatsFragment fdStatsFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          fdStatsFragment, supportFragmentInjector());
      return fdStatsFragment;
    }

    /**
     * The info fragment gets its child dispatcher and the cached MenuSource through
     * FdInfoFragmentMembersInjector.injectInfoRepository.
     */
    private com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment injectInfoFragment(com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment infoFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          infoFragment, supportFragmentInjector());
      FdInfoFragmentMembersInjector.injectInfoRepository(
          infoFragment, menuSourceProvider.get());
      return infoFragment;
    }

    /**
     * Creates a new fragment through the factory and injects it at once, so the activity receives
     * a fragment that is already filled rather than one still waiting for the dispatcher.
     */
    private FixedDepositCalculatorFragment calculateFragment() {
      return injectCalculateFragment(FixedDepositCalculatorFragmentFactory.create());
    }

    /**
     * New stats fragment per call, injected before it is returned.
     */
    private FdStatsFragment statsFragment() {
      return injectStatsFragment(FdStatsFragmentFactory.create());
    }

    /**
     * New info fragment per call, injected before it is returned.
     */
    private com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment infoFragment() {
      return injectInfoFragment(FdInfoFragmentFactory.create());
    }

    /**
     * Besides the usual two dispatchers and the AdManager, builds the three tab fragments eagerly,
     * in the order calculate, stats, info. Each one is a new instance on every activity injection.
     */
    private FixedDepositCalculatorActivity injectActivity(
        FixedDepositCalculatorActivity fixedDepositCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          fixedDepositCalculatorActivity, supportFragmentInjector());
      // The qualified call reaches the outer component's empty framework-fragment dispatcher, not
      // this subcomponent's support-fragment one.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          fixedDepositCalculatorActivity, AppComponentImpl.this.fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          fixedDepositCalculatorActivity, adManagerProvider.get());
      // calculateFragment() pulls the shared DepositCalculator, so the first fixed-deposit screen
      // may be what creates it.
      com.finance.emi.calculate.modules.fd_module
          .FixedDepositCalculatorActivityInjector.setCalculateFragment(
          fixedDepositCalculatorActivity, calculateFragment());
      com.finance.emi.calculate.modules.fd_module
          .FixedDepositCalculatorActivityInjector.setStatsFragment(
          fixedDepositCalculatorActivity, statsFragment());
      com.finance.emi.calculate.modules.fd_module
          .FixedDepositCalculatorActivityInjector.setInfoFragment(
          fixedDepositCalculatorActivity, infoFragment());
      return fixedDepositCalculatorActivity;
    }
  }

  /**
   * Builder for RecurringDepositCalculatorActivity; same contract as the other activity builders.
   */
  private final class RecurringDepositSubcomponentBuilder
      extends RecurringDepositCalculatorActivitySubcomponent.Builder.BuilderBase {
    private RecurringDepositCalculatorActivity recurringDepositCalculatorActivity;

    @Override
    public void seedInstance(
        RecurringDepositCalculatorActivity recurringDepositCalculatorActivity) {
      this.recurringDepositCalculatorActivity =
          Preconditions.checkNotNull(recurringDepositCalculatorActivity);
    }

    private RecurringDepositSubcomponent recurringDepositCalculatorActivitySubcomponent() {
      return new RecurringDepositSubcomponent(this);
    }

    public RecurringDepositCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (recurringDepositCalculatorActivity == null) {
        throw new IllegalStateException(
            RecurringDepositCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return recurringDepositCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Parent injector for the recurring-deposit activity and its three fragments, laid out like the
   * fixed-deposit subcomponent, with fragment providers created once and dispatchers rebuilt per
   * call.
   */
  private final class RecurringDepositSubcomponent
          implements RecurringDepositCalculatorActivitySubcomponent.Builder {
    /**
     * Returns a new CalculateFragmentSubcomponentBuilder per get(); it is stored under
     * RecurringDepositFragment.class.
     */
    private Provider<RdCalculateFragmentSubcomponent.Builder.BuilderBase> calculateFragmentProvider;

    /**
     * Returns a new StatsFragmentSubcomponentBuilder per get(); it is stored under
     * RdStatsFragment.class.
     */
    private Provider<RdStatsFragmentSubcomponent.Builder.BuilderBase> statsFragmentProvider;

    /**
     * Returns a new InfoFragmentSubcomponentBuilder per get(); it is stored under
     * RecurringDepositInfoFragment.class.
     */
    private Provider<RdInfoFragmentSubcomponent.Builder.BuilderBase> infoFragmentProvider;

    /**
     * Fills the three fragment providers before any dispatcher can be built from them.
     */
    private RecurringDepositSubcomponent(RecurringDepositSubcomponentBuilder  builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecurringDepositSubcomponentBuilder builder) {
      this.calculateFragmentProvider =
          new Provider<RdCalculateFragmentSubcomponent.Builder.BuilderBase>() {
            @Override
            public RdCalculateFragmentSubcomponent.Builder.BuilderBase get() {
              return new CalculateFragmentSubcomponentBuilder();
            }
          };
      this.statsFragmentProvider =
          new Provider<RdStatsFragmentSubcomponent.Builder.BuilderBase>() {
            @Override
            public RdStatsFragmentSubcomponent.Builder.BuilderBase get() {
              return new StatsFragmentSubcomponentBuilder();
            }
          };
      this.infoFragmentProvider =
          new Provider<RdInfoFragmentSubcomponent.Builder.BuilderBase>() {
            @Override
            public RdInfoFragmentSubcomponent.Builder.BuilderBase get() {
              return new InfoFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(RecurringDepositCalculatorActivity activity) {
      injectActivity(activity);
    }

    /**
     * Three entries with a matching size hint, one for each tab fragment class of this screen.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              newMapBuilder(3)
          .put(
          RecurringDepositFragment.class,
          (Provider) calculateFragmentProvider)
          .put(RdStatsFragment.class, (Provider) statsFragmentProvider)
          .put(
          RecurringDepositInfoFragment.class, (Provider) infoFragmentProvider)
          .build();
    }

    /**
     * Rebuilt on every call. Both the activity and each of its fragments receive separate
     * dispatchers backed by the same three providers.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Receives the single DepositCalculator through setCalculator and a new KeyValueDatabase
     * through setCurrencySettings.
     */
    private RecurringDepositFragment injectCalculateFragment(
        RecurringDepositFragment recurringDepositFragment) {
      // The calculate fragment's children resolve through the same three-entry map as the
      // activity.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          recurringDepositFragment, supportFragmentInjector());
      RecurringDepositFragmentInjector.setCalculator(
          recurringDepositFragment, depositCalculatorProvider.get());
      RecurringDepositFragmentInjector.setCurrencySettings(
          recurringDepositFragment, keyValueDatabase());
      return recurringDepositFragment;
    }

    /**
     * Gives the info fragment its child dispatcher and the cached MenuSource through
     * setInfoProvider.
     */
    private RecurringDepositInfoFragment injectInfoFragment(
        RecurringDepositInfoFragment recurringDepositInfoFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          recurringDepositInfoFragment, supportFragmentInjector());
      RecurringDepositInfoFragmentInjector.setInfoProvider(
          recurringDepositInfoFragment, menuSourceProvider.get());
      return recurringDepositInfoFragment;
    }

    /**
     * The stats fragment gets only its child dispatcher.
     */
    private RdStatsFragment injectStatsFragment(RdStatsFragment rdStatsFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          rdStatsFragment, supportFragmentInjector());
      return rdStatsFragment;
    }

    /**
     * New calculate fragment, injected before return; it receives the shared DepositCalculator and
     * a new KeyValueDatabase.
     */
    private RecurringDepositFragment calculateFragment() {
      return injectCalculateFragment(RecurringDepositFragmentFactory.create());
    }

    /**
     * New info fragment, injected before return.
     */
    private RecurringDepositInfoFragment infoFragment() {
      return injectInfoFragment(RecurringDepositInfoFragmentFactory.create());
    }

    /**
     * New stats fragment, injected before return.
     */
    private RdStatsFragment statsFragment() {
      return injectStatsFragment(RdStatsFragmentFactory.create());
    }

    /**
     * Creates and hands over the fragments in the order calculate, info, stats. Each one is fully
     * injected before its setter runs.
     */
    private RecurringDepositCalculatorActivity injectActivity(
        RecurringDepositCalculatorActivity recurringDepositCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          recurringDepositCalculatorActivity, supportFragmentInjector());
      // The qualified call selects the outer component's empty framework-fragment dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          recurringDepositCalculatorActivity, AppComponentImpl.this.fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          recurringDepositCalculatorActivity, adManagerProvider.get());
      com.finance.emi.calculate.modules.rd_module
          .RecurringDepositCalculatorActivityInjector.injectCalculateFragment(
          recurringDepositCalculatorActivity, calculateFragment());
      com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivityInjector
          .injectInfoFragment(recurringDepositCalculatorActivity, infoFragment());
      com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivityInjector
          .injectStatsFragment(recurringDepositCalculatorActivity, statsFragment());
      return recurringDepositCalculatorActivity;
    }

    /**
     * Builder for RecurringDepositFragment. build() throws IllegalStateException if seedInstance
     * was never called.
     */
    private final class CalculateFragmentSubcomponentBuilder
        extends RdCalculateFragmentSubcomponent.Builder.BuilderBase {
      private RecurringDepositFragment instance;

      @Override
      public void seedInstance(RecurringDepositFragment recurringDepositFragment) {
        this.instance = Preconditions.checkNotNull(recurringDepositFragment);
      }

      private CalculateFragmentSubcomponentImpl getCalculateFragmentSubcomponent() {
        return new CalculateFragmentSubcomponentImpl(this);
      }

      public RdCalculateFragmentSubcomponent.Builder createSubcomponent() {
        if (instance == null) {
          throw new IllegalStateException(
              RecurringDepositFragment.class.getCanonicalName() + " must be set");
        }
        return getCalculateFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectCalculateFragment, so dispatcher-driven and eager
     * injection give the same values.
     */
    private final class CalculateFragmentSubcomponentImpl
            implements
                RdCalculateFragmentSubcomponent.Builder {
      private CalculateFragmentSubcomponentImpl(CalculateFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(RecurringDepositFragment recurringDepositFragment) {
        injectCalculateFragment(recurringDepositFragment);
      }
    }

    /**
     * Builder for RdStatsFragment; same seed-before-build contract.
     */
    private final class StatsFragmentSubcomponentBuilder
        extends RdStatsFragmentSubcomponent.Builder.BuilderBase {
      private RdStatsFragment instance;

      @Override
      public void seedInstance(RdStatsFragment rdStatsFragment) {
        this.instance = Preconditions.checkNotNull(rdStatsFragment);
      }

      private StatsFragmentSubcomponentImpl getStatsFragmentSubcomponent() {
        return new StatsFragmentSubcomponentImpl(this);
      }

      public RdStatsFragmentSubcomponent.Builder createSubcomponent() {
        if (instance == null) {
          throw new IllegalStateException(
              RdStatsFragment.class.getCanonicalName() + " must be set");
        }
        return getStatsFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectStatsFragment.
     */
    private final class StatsFragmentSubcomponentImpl
            implements
                RdStatsFragmentSubcomponent.Builder {
      private StatsFragmentSubcomponentImpl(StatsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(RdStatsFragment rdStatsFragment) {
        injectStatsFragment(rdStatsFragment);
      }
    }

    /**
     * Builder for RecurringDepositInfoFragment; same seed-before-build contract.
     */
    private final class InfoFragmentSubcomponentBuilder
        extends RdInfoFragmentSubcomponent.Builder.BuilderBase {
      private RecurringDepositInfoFragment instance;

      @Override
      public void seedInstance(RecurringDepositInfoFragment recurringDepositInfoFragment) {
        this.instance = Preconditions.checkNotNull(recurringDepositInfoFragment);
      }

      private InfoFragmentSubcomponentImpl getInfoFragmentSubcomponent() {
        return new InfoFragmentSubcomponentImpl(this);
      }

      public RdInfoFragmentSubcomponent.Builder createSubcomponent() {
        if (instance == null) {
          throw new IllegalStateException(
              RecurringDepositInfoFragment.class.getCanonicalName() + " must be set");
        }
        return getInfoFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectInfoFragment.
     */
    private final class InfoFragmentSubcomponentImpl
            implements
                RdInfoFragmentSubcomponent.Builder {
      private InfoFragmentSubcomponentImpl(InfoFragmentSubcomponentBuilder  builder) {}

      @Override
      public void inject(RecurringDepositInfoFragment recurringDepositInfoFragment) {
        injectInfoFragment(recurringDepositInfoFragment);
      }
    }
  }

  /**
   * Builder for PPFCalculatorActivity; same contract as the other activity builders.
   */
  private final class PpfSubcomponentBuilder
      extends PPFCalculatorActivitySubcomponent.Builder.BuilderBase {
    private PPFCalculatorActivity pPFCalculatorActivity;

    @Override
    public void seedInstance(PPFCalculatorActivity pPFCalculatorActivity) {
      this.pPFCalculatorActivity = Preconditions.checkNotNull(pPFCalculatorActivity);
    }

    private PpfSubcomponent pPFCalculatorActivitySubcomponent() {
      return new PpfSubcomponent(this);
    }

    public PPFCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (pPFCalculatorActivity == null) {
        throw new IllegalStateException(
            PPFCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return pPFCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Parent injector for the PPF activity and its three fragments. Unlike the fixed-deposit and
   * recurring-deposit builders, its fragment builders construct the subcomponent directly inside
   * createSubcomponent.
   */
  private final class PpfSubcomponent
          implements PPFCalculatorActivitySubcomponent.Builder {
    /**
     * Returns a new CalculateFragmentSubcomponentBuilder per get(); it is stored under
     * PpfCalculatorFragment.class.
     */
    private Provider<PpfCalculateFragmentModule.CalculateFragmentSubcomponent.Builder>
        calculateFragmentProvider;

    /**
     * Returns a new StatsFragmentSubcomponentBuilder per get(); it is stored under
     * PpfStatsFragment.class.
     */
    private Provider<PpfStatsFragmentModule.StatsFragmentSubcomponent.Builder>
        statsFragmentProvider;

    /**
     * Returns a new InfoFragmentSubcomponentBuilder per get(); it is stored under the imported PPF
     * InfoFragment class.
     */
    private Provider<PpfInfoFragmentModule.InfoFragmentSubcomponent.Builder>
        infoFragmentProvider;

    private PpfSubcomponent(PpfSubcomponentBuilder  builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PpfSubcomponentBuilder builder) {
      this.calculateFragmentProvider =
          new Provider<PpfCalculateFragmentModule.CalculateFragmentSubcomponent.Builder>() {
            @Override
            public PpfCalculateFragmentModule.CalculateFragmentSubcomponent.Builder
                get() {
              return new CalculateFragmentSubcomponentBuilder();
            }
          };
      this.statsFragmentProvider =
          new Provider<PpfStatsFragmentModule.StatsFragmentSubcomponent.Builder>() {
            @Override
            public PpfStatsFragmentModule.StatsFragmentSubcomponent.Builder get() {
              return new StatsFragmentSubcomponentBuilder();
            }
          };
      this.infoFragmentProvider =
          new Provider<PpfInfoFragmentModule.InfoFragmentSubcomponent.Builder>() {
            @Override
            public PpfInfoFragmentModule.InfoFragmentSubcomponent.Builder get() {
              return new InfoFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(PPFCalculatorActivity activity) {
      injectActivity(activity);
    }

    /**
     * The InfoFragment key here is the PPF class imported by simple name, which differs from the
     * fd_module InfoFragment used in the fixed-deposit map.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              newMapBuilder(3)
          .put(
          PpfCalculatorFragment.class,
          (Provider) calculateFragmentProvider)
          .put(PpfStatsFragment.class, (Provider) statsFragmentProvider)
          .put(InfoFragment.class, (Provider) infoFragmentProvider)
          .build();
    }

    /**
     * Rebuilt on every call over the same three providers, for the activity and for each
     * fragment's child dispatcher.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Receives the single DepositCalculator and a new KeyValueDatabase.
     */
    private PpfCalculatorFragment injectCalculateFragment(
        PpfCalculatorFragment ppfCalculatorFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          ppfCalculatorFragment, supportFragmentInjector());
      PpfCalculatorFragmentMembers.injectCalculator(
          ppfCalculatorFragment, depositCalculatorProvider.get());
      PpfCalculatorFragmentMembers.injectCurrencySettings(
          ppfCalculatorFragment, keyValueDatabase());
      return ppfCalculatorFragment;
    }

    /**
     * The PPF stats fragment gets only its child dispatcher.
     */
    private PpfStatsFragment injectStatsFragment(PpfStatsFragment ppfStatsFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          ppfStatsFragment, supportFragmentInjector());
      return ppfStatsFragment;
    }

    /**
     * The PPF info fragment gets the cached MenuSource through
     * InfoFragmentMembers.injectInfoRepository.
     */
    private InfoFragment injectInfoFragment(InfoFragment infoFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          infoFragment, supportFragmentInjector());
      InfoFragmentMembers.injectInfoRepository(infoFragment, menuSourceProvider.get());
      return infoFragment;
    }

    /**
     * Builder for PpfCalculatorFragment. It throws IllegalStateException from createSubcomponent
     * when no fragment was seeded.
     */
    private final class CalculateFragmentSubcomponentBuilder
        extends PpfCalculateFragmentModule.CalculateFragmentSubcomponent.Builder {
      private PpfCalculatorFragment seedInstance;

      @Override
      public void seedInstance(PpfCalculatorFragment ppfCalculatorFragment) {
        this.seedInstance = Preconditions.checkNotNull(ppfCalculatorFragment);
      }

      public PpfCalculateFragmentModule.CalculateFragmentSubcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              PpfCalculatorFragment.class.getCanonicalName() + " must be set");
        }
        return new CalculateFragmentSubcomponentImpl(this);
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectCalculateFragment.
     */
    private final class CalculateFragmentSubcomponentImpl
        implements PpfCalculateFragmentModule.CalculateFragmentSubcomponent {
      private CalculateFragmentSubcomponentImpl(CalculateFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(PpfCalculatorFragment ppfCalculatorFragment) {
        injectCalculateFragment(ppfCalculatorFragment);
      }
    }

    /**
     * Builder for PpfStatsFragment; same seed-before-build contract.
     */
    private final class StatsFragmentSubcomponentBuilder
        extends PpfStatsFragmentModule.StatsFragmentSubcomponent.Builder {
      private PpfStatsFragment seedInstance;

      @Override
      public void seedInstance(PpfStatsFragment ppfStatsFragment) {
        this.seedInstance = Preconditions.checkNotNull(ppfStatsFragment);
      }

      public PpfStatsFragmentModule.StatsFragmentSubcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              PpfStatsFragment.class.getCanonicalName() + " must be set");
        }
        return new StatsFragmentSubcomponentImpl(this);
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectStatsFragment.
     */
    private final class StatsFragmentSubcomponentImpl
        implements PpfStatsFragmentModule.StatsFragmentSubcomponent {
      private StatsFragmentSubcomponentImpl(StatsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(PpfStatsFragment ppfStatsFragment) {
        injectStatsFragment(ppfStatsFragment);
      }
    }

    /**
     * Builder for the PPF InfoFragment; same seed-before-build contract.
     */
    private final class InfoFragmentSubcomponentBuilder
        extends PpfInfoFragmentModule.InfoFragmentSubcomponent.Builder {
      private InfoFragment seedInstance;

      @Override
      public void seedInstance(InfoFragment infoFragment) {
        this.seedInstance = Preconditions.checkNotNull(infoFragment);
      }

      public PpfInfoFragmentModule.InfoFragmentSubcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(InfoFragment.class.getCanonicalName() + " must be set");
        }
        return new InfoFragmentSubcomponentImpl(this);
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectInfoFragment.
     */
    private final class InfoFragmentSubcomponentImpl
        implements PpfInfoFragmentModule.InfoFragmentSubcomponent {
      private InfoFragmentSubcomponentImpl(InfoFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(InfoFragment infoFragment) {
        injectInfoFragment(infoFragment);
      }
    }

    /**
     * New calculate fragment from PpfCalculatorFragmentProvider, injected before return.
     */
    private PpfCalculatorFragment calculateFragment() {
      return injectCalculateFragment(PpfCalculatorFragmentProvider.newInstance());
    }

    /**
     * New info fragment from InfoFragmentProvider, injected before return.
     */
    private InfoFragment infoFragment() {
      return injectInfoFragment(InfoFragmentProvider.newInstance());
    }

    /**
     * New stats fragment from PpfStatsFragmentFactory, injected before return.
     */
    private PpfStatsFragment statsFragment() {
      return injectStatsFragment(PpfStatsFragmentFactory.newInstance());
    }

    /**
     * Sets the fragments in the order calculate, info, stats through PPFCalculatorActivityFields,
     * after the two dispatchers and the AdManager.
     */
    private PPFCalculatorActivity injectActivity(PPFCalculatorActivity pPFCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          pPFCalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          pPFCalculatorActivity, AppComponentImpl.this.fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          pPFCalculatorActivity, adManagerProvider.get());
      com.finance.emi.calculate.modules.ppf_module
          .PPFCalculatorActivityFields.setCalculateFragment(
          pPFCalculatorActivity, calculateFragment());
      com.finance.emi.calculate.modules.ppf_module
          .PPFCalculatorActivityFields.setInfoFragment(
          pPFCalculatorActivity, infoFragment());
      com.finance.emi.calculate.modules.ppf_module
          .PPFCalculatorActivityFields.setStatsFragment(
          pPFCalculatorActivity, statsFragment());
      return pPFCalculatorActivity;
    }
  }

  /**
   * Builder for SIPCalculatorActivity; same contract as the other activity builders.
   */
  private final class SipSubcomponentBuilder
      extends SIPCalculatorActivitySubcomponent.Builder.BuilderBase {
    private SIPCalculatorActivity sIPCalculatorActivity;

    @Override
    public void seedInstance(SIPCalculatorActivity sIPCalculatorActivity) {
      this.sIPCalculatorActivity = Preconditions.checkNotNull(sIPCalculatorActivity);
    }

    private SipSubcomponent sIPCalculatorActivitySubcomponent() {
      return new SipSubcomponent(this);
    }

    public SIPCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (sIPCalculatorActivity == null) {
        throw new IllegalStateException(
            SIPCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return sIPCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Parent injector for the SIP activity and its calculate, statistics and info fragments. It uses
   * the same pattern of providers created once and dispatchers rebuilt per call.
   */
  private final class SipSubcomponent
          implements SIPCalculatorActivitySubcomponent.Builder {
    /**
     * Returns a new CalculateFragmentSubcomponentBuilderImpl per get(); it is stored under
     * SipCalculatorFragment.class.
     */
    private Provider<CalculateFragmentSubcomponent.Builder.BuilderImpl> calculateFragmentProvider;

    /**
     * Returns a new StatisticsFragmentSubcomponentBuilderImpl per get(); it is stored under
     * SipStatsFragment.class.
     */
    private Provider<StatisticsFragmentSubcomponent.Builder.BuilderImpl> statisticsFragmentProvider;

    /**
     * Returns a new InfoFragmentSubcomponentBuilderImpl per get(); it is stored under
     * SipInfoFragment.class.
     */
    private Provider<InfoFragmentSubcomponent.Builder.BuilderImpl> infoFragmentProvider;

    private SipSubcomponent(SipSubcomponentBuilder  builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SipSubcomponentBuilder builder) {
      this.calculateFragmentProvider =
          new Provider<CalculateFragmentSubcomponent.Builder.BuilderImpl>() {
            @Override
            public CalculateFragmentSubcomponent.Builder.BuilderImpl get() {
              return new CalculateFragmentSubcomponentBuilderImpl();
            }
          };
      this.statisticsFragmentProvider =
          new Provider<StatisticsFragmentSubcomponent.Builder.BuilderImpl>() {
            @Override
            public StatisticsFragmentSubcomponent.Builder.BuilderImpl get() {
              return new StatisticsFragmentSubcomponentBuilderImpl();
            }
          };
      this.infoFragmentProvider =
          new Provider<InfoFragmentSubcomponent.Builder.BuilderImpl>() {
            @Override
            public InfoFragmentSubcomponent.Builder.BuilderImpl get() {
              return new InfoFragmentSubcomponentBuilderImpl();
            }
          };
    }

    @Override
    public void inject(SIPCalculatorActivity activity) {
      injectActivity(activity);
    }

    /**
     * Three entries with a matching size hint, one for each SIP tab fragment class.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              newMapBuilder(3)
          .put(
          SipCalculatorFragment.class, (Provider) calculateFragmentProvider)
          .put(
          SipStatsFragment.class, (Provider) statisticsFragmentProvider)
          .put(SipInfoFragment.class, (Provider) infoFragmentProvider)
          .build();
    }

    /**
     * Rebuilt on every call; the activity and each fragment get separate dispatchers backed by the
     * same three providers.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Receives the single DepositCalculator and a new KeyValueDatabase.
     */
    private SipCalculatorFragment injectCalculateFragment(
        SipCalculatorFragment sipCalculatorFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          sipCalculatorFragment, supportFragmentInjector());
      SipHostInjector.setCalculator(
          sipCalculatorFragment, depositCalculatorProvider.get());
      SipHostInjector.setDatabase(
          sipCalculatorFragment, keyValueDatabase());
      return sipCalculatorFragment;
    }

    /**
     * SipInfoInjector.setCalculator is handed the cached MenuSource, not the DepositCalculator.
     */
    private SipInfoFragment injectInfoFragment(SipInfoFragment sipInfoFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          sipInfoFragment, supportFragmentInjector());
      SipInfoInjector.setCalculator(
          sipInfoFragment, menuSourceProvider.get());
      return sipInfoFragment;
    }

    /**
     * The statistics fragment gets only its child dispatcher.
     */
    private SipStatsFragment injectStatisticsFragment(SipStatsFragment sipStatsFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          sipStatsFragment, supportFragmentInjector());
      return sipStatsFragment;
    }

    /**
     * Builder for SipCalculatorFragment. A null seed fails in checkNotNull, and a missing seed
     * fails in createSubcomponent.
     */
    private final class CalculateFragmentSubcomponentBuilderImpl
        extends CalculateFragmentSubcomponent.Builder.BuilderImpl {
      private SipCalculatorFragment seedInstance;

      @Override
      public void seedInstance(SipCalculatorFragment sipCalculatorFragment) {
        this.seedInstance = Preconditions.checkNotNull(sipCalculatorFragment);
      }

      private CalculateFragmentSubcomponentImpl calculateFragmentSubcomponent() {
        return new CalculateFragmentSubcomponentImpl(this);
      }

      public CalculateFragmentSubcomponent.Builder createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SipCalculatorFragment.class.getCanonicalName() + " must be set");
        }
        return calculateFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectCalculateFragment.
     */
    private final class CalculateFragmentSubcomponentImpl
            implements
                CalculateFragmentSubcomponent.Builder {
      private CalculateFragmentSubcomponentImpl(
          CalculateFragmentSubcomponentBuilderImpl  builder) {}

      @Override
      public void inject(SipCalculatorFragment sipCalculatorFragment) {
        injectCalculateFragment(sipCalculatorFragment);
      }
    }

    /**
     * Builder for SipStatsFragment; same seed-before-build contract.
     */
    private final class StatisticsFragmentSubcomponentBuilderImpl
        extends StatisticsFragmentSubcomponent.Builder.BuilderImpl {
      private SipStatsFragment seedInstance;

      @Override
      public void seedInstance(SipStatsFragment sipStatsFragment) {
        this.seedInstance = Preconditions.checkNotNull(sipStatsFragment);
      }

      private StatisticsFragmentSubcomponentImpl statisticsFragmentSubcomponent() {
        return new StatisticsFragmentSubcomponentImpl(this);
      }

      public StatisticsFragmentSubcomponent.Builder createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SipStatsFragment.class.getCanonicalName() + " must be set");
        }
        return statisticsFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectStatisticsFragment.
     */
    private final class StatisticsFragmentSubcomponentImpl
            implements
                StatisticsFragmentSubcomponent.Builder {
      private StatisticsFragmentSubcomponentImpl(
          StatisticsFragmentSubcomponentBuilderImpl  builder) {}

      @Override
      public void inject(SipStatsFragment sipStatsFragment) {
        injectStatisticsFragment(sipStatsFragment);
      }
    }

    /**
     * Builder for SipInfoFragment; same seed-before-build contract.
     */
    private final class InfoFragmentSubcomponentBuilderImpl
        extends InfoFragmentSubcomponent.Builder.BuilderImpl {
      private SipInfoFragment seedInstance;

      @Override
      public void seedInstance(SipInfoFragment sipInfoFragment) {
        this.seedInstance = Preconditions.checkNotNull(sipInfoFragment);
      }

      private InfoFragmentSubcomponentImpl infoFragmentSubcomponent() {
        return new InfoFragmentSubcomponentImpl(this);
      }

      public InfoFragmentSubcomponent.Builder createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(SipInfoFragment.class.getCanonicalName() + " must be set");
        }
        return infoFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectInfoFragment.
     */
    private final class InfoFragmentSubcomponentImpl
            implements
                InfoFragmentSubcomponent.Builder {
      private InfoFragmentSubcomponentImpl(InfoFragmentSubcomponentBuilderImpl  builder) {}

      @Override
      public void inject(SipInfoFragment sipInfoFragment) {
        injectInfoFragment(sipInfoFragment);
      }
    }

    /**
     * SipHostProvider.create() supplies the SipCalculatorFragment, which is injected before
     * return.
     */
    private SipCalculatorFragment calculateFragment() {
      return injectCalculateFragment(SipHostProvider.create());
    }

    private SipInfoFragment infoFragment() {
      return injectInfoFragment(SipInfoFragmentProvider.create());
    }

    private SipStatsFragment statisticsFragment() {
      return injectStatisticsFragment(SipStatsFragmentProvider.create());
    }

    /**
     * Sets the fragments in the order calculate, info, statistics through SipActivityInjector,
     * after the two dispatchers and the AdManager.
     */
    private SIPCalculatorActivity injectActivity(SIPCalculatorActivity sIPCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          sIPCalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          sIPCalculatorActivity, AppComponentImpl.this.fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          sIPCalculatorActivity, adManagerProvider.get());
      SipActivityInjector.setCalculateFragment(
          sIPCalculatorActivity, calculateFragment());
      SipActivityInjector.setInfoFragment(
          sIPCalculatorActivity, infoFragment());
      SipActivityInjector.setStatisticsFragment(
          sIPCalculatorActivity, statisticsFragment());
      return sIPCalculatorActivity;
    }
  }

  /**
   * Builder for SimpleCompoundInterestCalculatorActivity; same contract as the other activity
   * builders.
   */
  private final class SimpleCompoundSubcomponentBuilder
      extends SimpleCompoundInterestCalculatorActivitySubcomponent.Builder.BuilderBase {
    private SimpleCompoundInterestCalculatorActivity simpleCompoundInterestCalculatorActivity;

    @Override
    public void seedInstance(
        SimpleCompoundInterestCalculatorActivity simpleCompoundInterestCalculatorActivity) {
      this.simpleCompoundInterestCalculatorActivity =
          Preconditions.checkNotNull(simpleCompoundInterestCalculatorActivity);
    }

    private SimpleCompoundSubcomponent simpleCompoundInterestCalculatorActivitySubcomponent() {
      return new SimpleCompoundSubcomponent(this);
    }

    public SimpleCompoundInterestCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (simpleCompoundInterestCalculatorActivity == null) {
        throw new IllegalStateException(
            SimpleCompoundInterestCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return simpleCompoundInterestCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Parent injector for the simple/compound interest activity and its three fragments. Its
   * fragment builder types are the SubcomponentBuilder classes nested in the module types.
   */
  private final class SimpleCompoundSubcomponent
          implements SimpleCompoundInterestCalculatorActivitySubcomponent.Builder {
    /**
     * Returns a new CalculateFragmentSubcomponentBuilderImpl per get(); it is stored under
     * SimpleCompoundCalculatorFragment.class.
     */
    private Provider<CalculateFragmentModule.Subcomponent.SubcomponentBuilder>
        calculateFragmentProvider;

    /**
     * Returns a new StatsFragmentSubcomponentBuilderImpl per get(); it is stored under
     * SimpleCompoundStatsFragment.class.
     */
    private Provider<StatsFragmentModule.Subcomponent.SubcomponentBuilder> statsFragmentProvider;

    /**
     * Returns a new InfoFragmentSubcomponentBuilderImpl per get(); it is stored under
     * SimpleCompoundInfoFragment.class.
     */
    private Provider<InfoFragmentModule.Subcomponent.SubcomponentBuilder> infoFragmentProvider;

    private SimpleCompoundSubcomponent(SimpleCompoundSubcomponentBuilder  builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SimpleCompoundSubcomponentBuilder builder) {
      this.calculateFragmentProvider =
          new Provider<CalculateFragmentModule.Subcomponent.SubcomponentBuilder>() {
            @Override
            public CalculateFragmentModule.Subcomponent.SubcomponentBuilder get() {
              return new CalculateFragmentSubcomponentBuilderImpl();
            }
          };
      this.statsFragmentProvider =
          new Provider<StatsFragmentModule.Subcomponent.SubcomponentBuilder>() {
            @Override
            public StatsFragmentModule.Subcomponent.SubcomponentBuilder get() {
              return new StatsFragmentSubcomponentBuilderImpl();
            }
          };
      this.infoFragmentProvider =
          new Provider<InfoFragmentModule.Subcomponent.SubcomponentBuilder>() {
            @Override
            public InfoFragmentModule.Subcomponent.SubcomponentBuilder get() {
              return new InfoFragmentSubcomponentBuilderImpl();
            }
          };
    }

    @Override
    public void inject(SimpleCompoundInterestCalculatorActivity activity) {
      injectActivity(activity);
    }

    /**
     * Three entries with a matching size hint, one for each tab fragment class of this screen.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              newMapBuilder(3)
          .put(
          SimpleCompoundCalculatorFragment.class,
          (Provider) calculateFragmentProvider)
          .put(
          SimpleCompoundStatsFragment.class,
          (Provider) statsFragmentProvider)
          .put(
          SimpleCompoundInfoFragment.class,
          (Provider) infoFragmentProvider)
          .build();
    }

    /**
     * Rebuilt on every call over the same three providers.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Receives the single DepositCalculator and a new KeyValueDatabase.
     */
    private SimpleCompoundCalculatorFragment injectCalculateFragment(
        SimpleCompoundCalculatorFragment simpleCompoundCalculatorFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          simpleCompoundCalculatorFragment, supportFragmentInjector());
      SimpleCompoundCalculatorInjector.setCalculator(
          simpleCompoundCalculatorFragment, depositCalculatorProvider.get());
      SimpleCompoundCalculatorInjector.setDatabase(
          simpleCompoundCalculatorFragment, keyValueDatabase());
      return simpleCompoundCalculatorFragment;
    }

    /**
     * SimpleCompoundInfoFragmentInjector.setCalculator receives the cached MenuSource, not the
     * DepositCalculator.
     */
    private SimpleCompoundInfoFragment injectInfoFragment(
        SimpleCompoundInfoFragment simpleCompoundInfoFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          simpleCompoundInfoFragment, supportFragmentInjector());
      SimpleCompoundInfoFragmentInjector.setCalculator(
          simpleCompoundInfoFragment, menuSourceProvider.get());
      return simpleCompoundInfoFragment;
    }

    /**
     * The stats fragment gets only its child dispatcher.
     */
    private SimpleCompoundStatsFragment injectStatsFragment(
        SimpleCompoundStatsFragment simpleCompoundStatsFragment) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          simpleCompoundStatsFragment, supportFragmentInjector());
      return simpleCompoundStatsFragment;
    }

    /**
     * Builder for SimpleCompoundCalculatorFragment; same seed-before-build contract as the other
     * fragment builders.
     */
    private final class CalculateFragmentSubcomponentBuilderImpl
        extends CalculateFragmentModule.Subcomponent.SubcomponentBuilder {
      private SimpleCompoundCalculatorFragment seedInstance;

      @Override
      public void seedInstance(SimpleCompoundCalculatorFragment simpleCompoundCalculatorFragment) {
        this.seedInstance = Preconditions.checkNotNull(simpleCompoundCalculatorFragment);
      }

      private CalculateFragmentSubcomponentImpl calculateFragmentSubcomponent() {
        return new CalculateFragmentSubcomponentImpl(this);
      }

      public CalculateFragmentModule.Subcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SimpleCompoundCalculatorFragment.class.getCanonicalName() + " must be set");
        }
        return calculateFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectCalculateFragment.
     */
    private final class CalculateFragmentSubcomponentImpl
            implements
                CalculateFragmentModule.Subcomponent {
      private CalculateFragmentSubcomponentImpl(
          CalculateFragmentSubcomponentBuilderImpl  builder) {}

      @Override
      public void inject(SimpleCompoundCalculatorFragment simpleCompoundCalculatorFragment) {
        injectCalculateFragment(simpleCompoundCalculatorFragment);
      }
    }

    /**
     * Builder for SimpleCompoundStatsFragment; same seed-before-build contract.
     */
    private final class StatsFragmentSubcomponentBuilderImpl
        extends StatsFragmentModule.Subcomponent.SubcomponentBuilder {
      private SimpleCompoundStatsFragment seedInstance;

      @Override
      public void seedInstance(SimpleCompoundStatsFragment simpleCompoundStatsFragment) {
        this.seedInstance = Preconditions.checkNotNull(simpleCompoundStatsFragment);
      }

      private StatsFragmentSubcomponentImpl statsFragmentSubcomponent() {
        return new StatsFragmentSubcomponentImpl(this);
      }

      public StatsFragmentModule.Subcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SimpleCompoundStatsFragment.class.getCanonicalName() + " must be set");
        }
        return statsFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectStatsFragment.
     */
    private final class StatsFragmentSubcomponentImpl
            implements
                StatsFragmentModule.Subcomponent {
      private StatsFragmentSubcomponentImpl(StatsFragmentSubcomponentBuilderImpl  builder) {}

      @Override
      public void inject(SimpleCompoundStatsFragment simpleCompoundStatsFragment) {
        injectStatsFragment(simpleCompoundStatsFragment);
      }
    }

    /**
     * Builder for SimpleCompoundInfoFragment; same seed-before-build contract.
     */
    private final class InfoFragmentSubcomponentBuilderImpl
        extends InfoFragmentModule.Subcomponent.SubcomponentBuilder {
      private SimpleCompoundInfoFragment seedInstance;

      @Override
      public void seedInstance(SimpleCompoundInfoFragment simpleCompoundInfoFragment) {
        this.seedInstance = Preconditions.checkNotNull(simpleCompoundInfoFragment);
      }

      private InfoFragmentSubcomponentImpl infoFragmentSubcomponent() {
        return new InfoFragmentSubcomponentImpl(this);
      }

      public InfoFragmentModule.Subcomponent createSubcomponent() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SimpleCompoundInfoFragment.class.getCanonicalName() + " must be set");
        }
        return infoFragmentSubcomponent();
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * Routes inject to the enclosing injectInfoFragment.
     */
    private final class InfoFragmentSubcomponentImpl
            implements
                InfoFragmentModule.Subcomponent {
      private InfoFragmentSubcomponentImpl(InfoFragmentSubcomponentBuilderImpl  builder) {}

      @Override
      public void inject(SimpleCompoundInfoFragment simpleCompoundInfoFragment) {
        injectInfoFragment(simpleCompoundInfoFragment);
      }
    }

    /**
     * New calculate fragment from SimpleCompoundCalculatorFragmentFactory, injected before return.
     */
    private SimpleCompoundCalculatorFragment calculateFragment() {
      return injectCalculateFragment(SimpleCompoundCalculatorFragmentFactory.create());
    }

    private SimpleCompoundInfoFragment infoFragment() {
      return injectInfoFragment(SimpleCompoundInfoFragmentFactory.newInstance());
    }

    private SimpleCompoundStatsFragment statsFragment() {
      return injectStatsFragment(SimpleCompoundStatsFragmentFactory.newInstance());
    }

    /**
     * Sets the fragments in the order calculate, info, stats through ActivityFieldInjector, after
     * the two dispatchers and the AdManager.
     */
    private SimpleCompoundInterestCalculatorActivity injectActivity(
        SimpleCompoundInterestCalculatorActivity simpleCompoundInterestCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          simpleCompoundInterestCalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          simpleCompoundInterestCalculatorActivity,
          AppComponentImpl.this.fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          simpleCompoundInterestCalculatorActivity, adManagerProvider.get());
      ActivityFieldInjector.injectCalculateFragment(
          simpleCompoundInterestCalculatorActivity, calculateFragment());
      ActivityFieldInjector.injectInfoFragment(
          simpleCompoundInterestCalculatorActivity, infoFragment());
      ActivityFieldInjector.injectStatsFragment(
          simpleCompoundInterestCalculatorActivity, statsFragment());
      return simpleCompoundInterestCalculatorActivity;
    }
  }

  /**
   * Builder for GSTCalculatorActivity; same contract as the other activity builders.
   */
  private final class GstCalculatorSubcomponentBuilder
      extends GSTCalculatorActivitySubcomponent.Builder.BuilderBase {
    private GSTCalculatorActivity gSTCalculatorActivity;

    @Override
    public void seedInstance(GSTCalculatorActivity gSTCalculatorActivity) {
      this.gSTCalculatorActivity = Preconditions.checkNotNull(gSTCalculatorActivity);
    }

    private GstCalculatorSubcomponent gSTCalculatorActivitySubcomponent() {
      return new GstCalculatorSubcomponent(this);
    }

    public GSTCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (gSTCalculatorActivity == null) {
        throw new IllegalStateException(
            GSTCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return gSTCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for GSTCalculatorActivity. It has no fragment subcomponents.
   */
  private final class GstCalculatorSubcomponent
          implements GSTCalculatorActivitySubcomponent.Builder {
    private GstCalculatorSubcomponent(GstCalculatorSubcomponentBuilder  builder) {}

    @Override
    public void inject(GSTCalculatorActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private GSTCalculatorActivity injectActivity(GSTCalculatorActivity gSTCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          gSTCalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          gSTCalculatorActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          gSTCalculatorActivity, adManagerProvider.get());
      // The model is a new KeyValueDatabase set through GstCalculatorFieldSetter.
      GstCalculatorFieldSetter.setModel(
          gSTCalculatorActivity, keyValueDatabase());
      return gSTCalculatorActivity;
    }
  }

  /**
   * Builder for VATCalculatorActivity; same contract as the other activity builders.
   */
  private final class VatCalculatorSubcomponentBuilder
      extends VATCalculatorActivitySubcomponent.Builder.BuilderBase {
    private VATCalculatorActivity vATCalculatorActivity;

    @Override
    public void seedInstance(VATCalculatorActivity vATCalculatorActivity) {
      this.vATCalculatorActivity = Preconditions.checkNotNull(vATCalculatorActivity);
    }

    private VatCalculatorSubcomponent vATCalculatorActivitySubcomponent() {
      return new VatCalculatorSubcomponent(this);
    }

    public VATCalculatorActivitySubcomponent.Builder createSubcomponent() {
      if (vATCalculatorActivity == null) {
        throw new IllegalStateException(
            VATCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return vATCalculatorActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for VATCalculatorActivity, the same shape as the GST injector.
   */
  private final class VatCalculatorSubcomponent
          implements VATCalculatorActivitySubcomponent.Builder {
    private VatCalculatorSubcomponent(VatCalculatorSubcomponentBuilder  builder) {}

    @Override
    public void inject(VATCalculatorActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private VATCalculatorActivity injectActivity(VATCalculatorActivity vATCalculatorActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          vATCalculatorActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          vATCalculatorActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          vATCalculatorActivity, adManagerProvider.get());
      // The model is a new KeyValueDatabase set through VatCalculatorFieldSetter.
      VatCalculatorFieldSetter.setModel(
          vATCalculatorActivity, keyValueDatabase());
      return vATCalculatorActivity;
    }
  }

  /**
   * Builder for WelcomeActivity; same contract as the other activity builders.
   */
  private final class WelcomeSubcomponentBuilder
      extends WelcomeActivitySubcomponent.Builder.BuilderBase {
    private WelcomeActivity welcomeActivity;

    @Override
    public void seedInstance(WelcomeActivity welcomeActivity) {
      this.welcomeActivity = Preconditions.checkNotNull(welcomeActivity);
    }

    private WelcomeSubcomponent welcomeActivitySubcomponent() {
      return new WelcomeSubcomponent(this);
    }

    public WelcomeActivitySubcomponent.Builder createSubcomponent() {
      if (welcomeActivity == null) {
        throw new IllegalStateException(
            WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return welcomeActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for WelcomeActivity. It has no fragment subcomponents.
   */
  private final class WelcomeSubcomponent
          implements WelcomeActivitySubcomponent.Builder {
    private WelcomeSubcomponent(WelcomeSubcomponentBuilder  builder) {}

    @Override
    public void inject(WelcomeActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private WelcomeActivity injectActivity(WelcomeActivity welcomeActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          welcomeActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          welcomeActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          welcomeActivity, adManagerProvider.get());
      // injectEmiDatabase receives a new KeyValueDatabase, not one shared with other screens.
      com.finance.emi.calculate.financial.calculator.ui
          .WelcomeActivityInjector.injectEmiDatabase(
          welcomeActivity, keyValueDatabase());
      return welcomeActivity;
    }
  }

  /**
   * Builder for ExitActivity; same contract as the other activity builders.
   */
  private final class ExitSubcomponentBuilder
      extends ExitActivitySubcomponent.Builder.BuilderBase {
    private ExitActivity exitActivity;

    @Override
    public void seedInstance(ExitActivity exitActivity) {
      this.exitActivity = Preconditions.checkNotNull(exitActivity);
    }

    private ExitSubcomponent exitActivitySubcomponent() {
      return new ExitSubcomponent(this);
    }

    public ExitActivitySubcomponent.Builder createSubcomponent() {
      if (exitActivity == null) {
        throw new IllegalStateException(ExitActivity.class.getCanonicalName() + " must be set");
      }
      return exitActivitySubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Injector for ExitActivity. It sets the dispatchers and the AdManager only.
   */
  private final class ExitSubcomponent
          implements ExitActivitySubcomponent.Builder {
    private ExitSubcomponent(ExitSubcomponentBuilder  builder) {}

    @Override
    public void inject(ExitActivity activity) {
      injectActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
      return emptySupportFragmentInjector();
    }

    private ExitActivity injectActivity(ExitActivity exitActivity) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          exitActivity, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          exitActivity, fragmentInjector());
      com.finance.emi.calculate.modules.emi_module.ui.BaseActivityInjector.setCalculator(
          exitActivity, adManagerProvider.get());
      return exitActivity;
    }
  }

  /**
   * Builder for AppAlarmReceiver. The receiver must be seeded before build(), or
   * createSubcomponent throws IllegalStateException.
   */
  private final class AlarmReceiverSubcomponentBuilder
      extends AppAlarmReceiverSubcomponent.Builder.BuilderBase {
    private AppAlarmReceiver appAlarmReceiver;

    @Override
    public void seedInstance(AppAlarmReceiver appAlarmReceiver) {
      this.appAlarmReceiver = Preconditions.checkNotNull(appAlarmReceiver);
    }

    private AlarmReceiverSubcomponent appAlarmReceiverSubcomponent() {
      return new AlarmReceiverSubcomponent(this);
    }

    public AppAlarmReceiverSubcomponent.Builder createSubcomponent() {
      if (appAlarmReceiver == null) {
        throw new IllegalStateException(
            AppAlarmReceiver.class.getCanonicalName() + " must be set");
      }
      return appAlarmReceiverSubcomponent();
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Unlike every activity injector, this one installs no fragment dispatchers and no AdManager.
   */
  private final class AlarmReceiverSubcomponent
          implements AppAlarmReceiverSubcomponent.Builder {
    private AlarmReceiverSubcomponent(AlarmReceiverSubcomponentBuilder  builder) {}

    @Override
    public void inject(AppAlarmReceiver receiver) {
      injectReceiver(receiver);
    }

    /**
     * Sets the cached repository first. If no LoanProfilesProListActivity has been injected yet,
     * loanProfileProvider.get() creates that object here.
     */
    private AppAlarmReceiver injectReceiver(AppAlarmReceiver appAlarmReceiver) {
      AppAlarmReceiverInjector.setLoanRepository(
          appAlarmReceiver, loanProfileProvider.get());
      // The receiver's preferences object is a new KeyValueDatabase on each injection.
      AppAlarmReceiverInjector.setEmiPreferences(
          appAlarmReceiver, keyValueDatabase());
      return appAlarmReceiver;
    }
  }
}
