/*
 * Keeps two spinners in step with a remote API. The constructor wires the state spinner's
 * selection listener and then requests the states, and each state that becomes selected triggers a
 * city request for its id. Both replies arrive asynchronously through Retrofit callbacks, replace
 * the matching list field and rebuild that spinner's adapter from the model names. The lists and
 * the spinners share indices, so state() and city() map the current selection back to a model.
 */
package com.ixnovex.com.Util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixnovex.com.Model.State_City_Model;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills a state spinner from get_state.php and, for each state chosen, a city spinner from get_state_city.php,
 * selecting the given state and city ids when they are listed (else the first item).
 */
public class StateCityLists {

    Spinner spinstate, spincity;
    ApiInterface apiService;
    /**
     * Ids to preselect. city_id is reused on every city reload, so once another state is picked it
     * selects a city only if that state's list holds the same id; otherwise position 0 is chosen.
     */
    String state_id, city_id;
    ArrayList<State_City_Model> states = new ArrayList<>();
    ArrayList<State_City_Model> cities = new ArrayList<>();

    public StateCityLists(Spinner spinstate, Spinner spincity, ApiInterface apiService, String state_id, String city_id) {
        this.spinstate = spinstate;
        this.spincity = spincity;
        this.apiService = apiService;
        this.state_id = state_id;
        this.city_id = city_id;
        spinstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires after getstate sets the adapter and selection, as well as on user picks,
                // so the first city list loads without an explicit getcity call.
                getcity(states.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        getstate();
    }

    /**
     * Needs the states to be loaded: until an adapter is set, the spinner reports no selected
     * position that is a list index.
     */
    public State_City_Model state() {
        return states.get(spinstate.getSelectedItemPosition());
    }

    public State_City_Model city() {
        return cities.get(spincity.getSelectedItemPosition());
    }

    public void getstate() {
        apiService.getstate().enqueue(new Callback<State_City_Model>() {
            @Override
            public void onResponse(Call<State_City_Model> call, Response<State_City_Model> response) {
                // The status is checked first, so the body is only read on a 200. Any other code,
                // a success flag other than "1", or onFailure leaves the spinner as it was.
                if (response.code() == 200 && response.body().getSuccess().equals("1")) {
                    states = response.body().getData();
                    spinstate.setAdapter(names(states));
                    spinstate.setSelection(position(states, state_id));
                }
            }

            @Override
            public void onFailure(Call<State_City_Model> call, Throwable t) {
            }
        });
    }

    public void getcity(String state_id) {
        apiService.getcity(state_id).enqueue(new Callback<State_City_Model>() {
            @Override
            public void onResponse(Call<State_City_Model> call, Response<State_City_Model> response) {
                if (response.code() == 200 && response.body().getSuccess().equals("1")) {
                    cities = response.body().getData();
                    spincity.setAdapter(names(cities));
                    spincity.setSelection(position(cities, city_id));
                }
            }

            @Override
            public void onFailure(Call<State_City_Model> call, Throwable t) {
            }
        });
    }

    /**
     * Both adapters take the state spinner's context and the platform's simple spinner layouts.
     */
    ArrayAdapter<String> names(ArrayList<State_City_Model> list) {
        ArrayList<String> names = new ArrayList<>();
        for (State_City_Model model : list) {
            names.add(model.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(spinstate.getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Returns the index of the first model whose id equals id, or 0 when none does, which includes
     * a null id.
     */
    int position(ArrayList<State_City_Model> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }
}
