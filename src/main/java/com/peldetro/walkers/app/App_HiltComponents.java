/*
 * Declares the Dagger component tree the app's Hilt setup injects from. SingletonC is the root,
 * ActivityRetainedC and ServiceC hang under it, ActivityRetainedC parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * parent learns about a child through a small builder module that both registers the subcomponent
 * and exposes its Builder under Hilt's generic builder type. The injector and entry-point
 * interfaces each component implements decide which Android classes it can fill and which objects
 * Hilt's managers can pull from it.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.LogoutDialog_GeneratedInjector;
import com.peldetro.walkers.LogoutViewModel_HiltModules;
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment_GeneratedInjector;
import com.peldetro.walkers.choosewalker.ChooseWalkerViewModel_HiltModules;
import com.peldetro.walkers.login.EnterOtpFragment_GeneratedInjector;
import com.peldetro.walkers.login.LoginEmailFragment_GeneratedInjector;
import com.peldetro.walkers.login.LoginEmailViewModel_HiltModules;
import com.peldetro.walkers.login.LoginFreeUserViewModel_HiltModules;
import com.peldetro.walkers.login.LoginIntroFragment_GeneratedInjector;
import com.peldetro.walkers.login.LoginViewModel_HiltModules;
import com.peldetro.walkers.main.MainFragment_GeneratedInjector;
import com.peldetro.walkers.main.MainViewModel_HiltModules;
import com.peldetro.walkers.main.alerts.AlertsFragment_GeneratedInjector;
import com.peldetro.walkers.main.alerts.AlertsViewModel_HiltModules;
import com.peldetro.walkers.main.leaderboard.Leaderboard_GeneratedInjector;
import com.peldetro.walkers.main.partnership.PartnershipFragment_GeneratedInjector;
import com.peldetro.walkers.main.partnership.PartnershipViewModel_HiltModules;
import com.peldetro.walkers.main.refered.ReferActivity_GeneratedInjector;
import com.peldetro.walkers.main.stats.ui.ChartFragment_GeneratedInjector;
import com.peldetro.walkers.main.stats.ui.ChartGroupFragment_GeneratedInjector;
import com.peldetro.walkers.main.stats.ui.ChartViewModel_HiltModules;
import com.peldetro.walkers.main.stats.ui.StatsFragment_GeneratedInjector;
import com.peldetro.walkers.main.stats.ui.StatsViewModel_HiltModules;
import com.peldetro.walkers.main.tasks.TasksFragment_GeneratedInjector;
import com.peldetro.walkers.main.tasks.TasksViewModel_HiltModules;
import com.peldetro.walkers.profile.ProfileSetUpFragment_GeneratedInjector;
import com.peldetro.walkers.refer.ReferListViewModel_HiltModules;
import com.peldetro.walkers.splash.SplashFragment_GeneratedInjector;
import com.peldetro.walkers.splash.SplashViewModel_HiltModules;
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment_GeneratedInjector;
import com.peldetro.walkers.walkservice.WalkerService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_HiltComponents {
  // The private constructor stops instances, so the class only serves as a namespace for the
  // nested modules and components.
  private App_HiltComponents() {
  }

  // Every builder module below works the same way: naming the subcomponent in subcomponents lets
  // the installing component create it, and the @Binds method offers its Builder as Hilt's generic
  // builder interface, so component managers can ask for that interface without knowing this
  // concrete class.
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Only FragmentC installs this module, so each ViewWithFragmentC is a child of a fragment
     * component and can reach fragment, activity and higher bindings.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so a fragment component is built from its host activity's component
     * and inherits its bindings.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Also installed in ActivityC, so a plain view component sees activity bindings but none that
     * belong to fragments.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC rather than ActivityC, so ViewModels can use retained and
     * singleton bindings but nothing tied to one activity instance.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityC sits under ActivityRetainedC, so each activity instance gets its own component
     * while the retained parent can outlive activity recreation.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in the root SingletonC, making the retained component a direct child of the
     * application-wide component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceC is also a direct child of SingletonC, so services see singleton bindings but
     * nothing activity or fragment related.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  // No modules and no injector interfaces: this component only exists so views inside fragments
  // can obtain a child component through its Builder.
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  // Each _GeneratedInjector supertype adds one inject method for a fragment or dialog, and the
  // entry points let Hilt fetch the fragment's default ViewModel factory and a builder for views
  // inside the fragment; a new injectable fragment needs its injector added here.
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements LogoutDialog_GeneratedInjector, ChooseWalkerFragment_GeneratedInjector, EnterOtpFragment_GeneratedInjector, LoginEmailFragment_GeneratedInjector, LoginIntroFragment_GeneratedInjector, MainFragment_GeneratedInjector, AlertsFragment_GeneratedInjector, PartnershipFragment_GeneratedInjector, ChartFragment_GeneratedInjector, ChartGroupFragment_GeneratedInjector, StatsFragment_GeneratedInjector, TasksFragment_GeneratedInjector, ProfileSetUpFragment_GeneratedInjector, SplashFragment_GeneratedInjector, ChooseWalkPassFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  // Holds no injectors, so the view classes shown here get no members through it; it is kept for
  // Hilt's view component lookup.
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  // Each BindsModule contributes one ViewModel to the factory map that HiltViewModelFactory reads
  // through ViewModelFactoriesEntryPoint, so a ViewModel missing here cannot be created by that
  // factory even if its key is registered.
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AlertsViewModel_HiltModules.BindsModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          ChartViewModel_HiltModules.BindsModule.class,
          ChooseWalkerViewModel_HiltModules.BindsModule.class,
          LoginEmailViewModel_HiltModules.BindsModule.class,
          LoginFreeUserViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LogoutViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          PartnershipViewModel_HiltModules.BindsModule.class,
          ReferListViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StatsViewModel_HiltModules.BindsModule.class,
          TasksViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  // The only @Component, so it is the root that outlives all others; ApplicationContextModule
  // supplies the application context and the two builder modules make retained and service
  // components its children.
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          AppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  // The injectors cover the three activity classes listed, and the view-model entry points let
  // Hilt build an activity's default factory, so these activities share one component type.
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AppActivity_GeneratedInjector, Leaderboard_GeneratedInjector, ReferActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  // The KeyModule list here and the BindsModule list in ViewModelC both name the same fourteen
  // ViewModels; the keys live at retained level while instances are built in ViewModelC, so adding
  // or removing a ViewModel means changing both lists.
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ViewModelCBuilderModule.class,
          AlertsViewModel_HiltModules.KeyModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          ChartViewModel_HiltModules.KeyModule.class,
          ChooseWalkerViewModel_HiltModules.KeyModule.class,
          LoginEmailViewModel_HiltModules.KeyModule.class,
          LoginFreeUserViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LogoutViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          PartnershipViewModel_HiltModules.KeyModule.class,
          ReferListViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StatsViewModel_HiltModules.KeyModule.class,
          TasksViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // The lifecycle entry point and the ActivityRetainedScoped scope tie this component's bindings
    // to one retained lifecycle shared by recreated activities.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  // Only CloudMessagingService and WalkerService are injected at service level, each through its
  // own injector interface.
  @Subcomponent
  public abstract static class ServiceC implements CloudMessagingService_GeneratedInjector, WalkerService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
