/*
 * Shows one survey, whose id comes from the launching intent, as a list of results and lets the
 * user vote on it. Loading goes through getSurveyListener, which drives the swipe-refresh spinner
 * and passes the parsed Survey to the adapter through setData. A vote begins when a local vote
 * broadcast arrives while the screen is started: voteReceiver sends the adapter's answers, and
 * surveyVoteListener raises a blocking progress overlay. After a successful vote,
 * updateSurveyListener fetches the survey again, replaces it and lowers the overlay. The survey
 * and the overlay flag go into the saved state, so a recreated screen skips the reload and keeps
 * the overlay up.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.SurveyResultsAdapter;
import ru.brilaro.android.model.survey.Survey;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

public class SurveyActivity extends DrawerActivity
{
	/**
	 * Background behind the results list; onCreate widens it with margins before anything is
	 * shown.
	 */
	private View vBackground;
	private RecyclerView rvResults;
	private SurveyResultsAdapter adapter;
	private Survey survey;
	private View vDisabled;
	private ProgressBar progress;
	private SwipeRefreshLayout srlResult;
	/**
	 * Tracks whether the blocking overlay is meant to be visible, and is saved under "progress" so
	 * the overlay can be restored after recreation.
	 */
	private boolean showProgress = false;

	public SurveyActivity()
	{
		super(R.layout.activity_survey);
	}

	/**
	 * The "id" extra is read again by load and by the refetch after a vote, so every launch must
	 * go through here or supply the same extra.
	 */
	public static void show(Context context, String id)
	{
		Intent intent = new Intent(context, SurveyActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.survey_title);

		// All three call listeners are registered here, before load() can issue a request through
		// one of them.
		getSurveyListener.register();
		surveyVoteListener.register();
		updateSurveyListener.register();

		srlResult = findViewById(R.id.srl_result);
		vBackground = findViewById(R.id.v_survey_background);
		rvResults = findViewById(R.id.rv_results);
		vDisabled = findViewById(R.id.v_disabled);
		progress = findViewById(R.id.progress);

		srlResult.setColorSchemeColors(ContextCompat.getColor(this, R.color.myGreenPrimary));
		srlResult.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(this, R.attr.colorControlBackground));
		srlResult.setOnRefreshListener(refreshListener);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vBackground.getLayoutParams();

		// The side margins are the shared extra padding minus 3dp, and the vertical margins are
		// -3dp, so the background spills 3dp past its slot on every side; with 16dp of extra
		// padding, for example, the left and right margins come to 13dp.
		params.leftMargin = params.rightMargin = PostLayoutUtils.getExtraPadding(this) - ViewUtils.dpToPx(this, 3.0F);
		params.topMargin = params.bottomMargin = -ViewUtils.dpToPx(this, 3.0F);

		adapter = new SurveyResultsAdapter(this);
		rvResults.setAdapter(adapter);

		progress.getDrawable().setColors(ContextCompat.getColor(this, R.color.myGreenPrimary));
		progress.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.colorControlBackground)));

		// After recreation with the overlay up, the overlay is shown at full opacity at once, with
		// no fade, because it was already visible before.
		if (savedInstanceState != null)
		{
			survey = (Survey) savedInstanceState.getSerializable("survey");

			if (savedInstanceState.getBoolean("progress", false))
			{
				showProgress = true;
				vDisabled.setVisibility(View.VISIBLE);
				vDisabled.setAlpha(1);
				progress.getDrawable().start();
				progress.setAlpha(1);
			}
		}

		// A survey missing from the saved state, as on first launch or when the earlier load had
		// not finished, is fetched again; otherwise the restored copy is shown without a request.
		if (survey == null)
			load();
		else
			setData();
	}

	/**
	 * Pulling to refresh reloads the whole survey through the same path as the first load.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener()
	{
		@Override
		public void onRefresh()
		{
			load();
		}
	};

	/**
	 * The result comes back through getSurveyListener, which takes care of the spinner and of
	 * showing the data.
	 */
	private void load()
	{
		BrilaroApi.getSurvey(AppUtils.getUserId(),
		            getIntent().getStringExtra("id"),
		            getSurveyListener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the refresh spinner when the request starts and hides it on both success and error, so
	 * a failed load never leaves it spinning.
	 */
	private BrilaroCallListener getSurveyListener = new BrilaroCallListener(this, false)
	{
		@Override
		protected void onError(ApiResult result)
		{
			super.onError(result);
			srlResult.setRefreshing(false);
		}

		@Override
		protected void onStart()
		{
			super.onStart();
			// When the user pulled to refresh, the spinner is already showing, so it is only
			// turned on for loads started by code.
			if (!srlResult.isRefreshing())
				srlResult.setRefreshing(true);
		}

		@Override
		protected void onSuccess(ApiResult result)
		{
			super.onSuccess(result);
			srlResult.setRefreshing(false);
			// The survey is replaced before setData so the adapter gets the new object.
			survey = result.getData(Survey.class);
			setData();
		}
	};

	private void setData()
	{
		adapter.setSurvey(survey);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable("survey", survey);
		outState.putBoolean("progress", showProgress);
	}

	/**
	 * Registered only between onStart and onStop, so vote broadcasts sent while the screen is
	 * stopped are not acted on; each one submits the adapter's current answers.
	 */
	private BroadcastReceiver voteReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			BrilaroApi.voteSurvey(AppUtils.getUserId(), survey.getId(), adapter.getAnswers(), surveyVoteListener);
		}
	};

	/**
	 * The overlay goes up when the vote call starts and comes down on error; on success it stays
	 * up while the survey is fetched again, so the results shown reflect the vote.
	 */
	private BrilaroCallListener surveyVoteListener = new BrilaroCallListener(this, false)
	{
		@Override
		protected void onError(ApiResult result)
		{
			super.onError(result);
			showProgress(false);
		}

		@Override
		protected void onStart()
		{
			super.onStart();
			showProgress(true);
		}

		@Override
		protected void onSuccess(ApiResult result)
		{
			super.onSuccess(result);
			BrilaroApi.getSurvey(AppUtils.getUserId(), getIntent().getStringExtra("id"), updateSurveyListener);
		}
	};

	/**
	 * Ends the vote sequence: both outcomes lower the overlay; a success shows the new survey, and
	 * a failure disables the adapter instead.
	 */
	private BrilaroCallListener updateSurveyListener = new BrilaroCallListener(this, false)
	{
		@Override
		protected void onError(ApiResult result)
		{
			super.onError(result);
			showProgress(false);
			adapter.disable();
		}

		@Override
		protected void onSuccess(ApiResult result)
		{
			super.onSuccess(result);
			showProgress(false);
			survey = result.getData(Survey.class);
			setData();
		}
	};

	/**
	 * The flag is set first, so a state save during the 200ms fade records the target state rather
	 * than the old one.
	 */
	private void showProgress(boolean show)
	{
		showProgress = show;

		if (show)
		{
			vDisabled.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(vDisabled, View.ALPHA, 0, 1).setDuration(200).start();
			progress.getDrawable().start();
			ObjectAnimator.ofFloat(progress, View.ALPHA, 0, 1).setDuration(200).start();
		}
		else
		{
			// vDisabled is only set to GONE once its fade-out ends, so it keeps covering the list
			// until it is fully transparent.
			ObjectAnimator animator = ObjectAnimator.ofFloat(vDisabled, View.ALPHA, 1, 0);
			animator.addListener(new AnimatorEndListener()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);
					vDisabled.setVisibility(View.GONE);
				}
			});
			animator.setDuration(200).start();
			ObjectAnimator.ofFloat(progress, View.ALPHA, 1, 0).setDuration(200).start();
			progress.getDrawable().stop();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with the unregister in onStop, so votes are handled only while the screen is
		// visible.
		LocalBroadcastManager.getInstance(this).registerReceiver(voteReceiver, new IntentFilter("ru.brilaro.android.ACTION_VOTE"));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(voteReceiver);
	}
}
